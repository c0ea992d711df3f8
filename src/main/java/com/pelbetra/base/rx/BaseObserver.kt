package com.pelbetra.base.rx

import io.reactivex.observers.DisposableObserver

/** An observer that ignores what it doesn't override; as a disposable it can be released. */
abstract class BaseObserver<T : Any> : DisposableObserver<T>() {
    override fun onNext(value: T) {}

    override fun onError(error: Throwable) {}

    override fun onComplete() {}
}

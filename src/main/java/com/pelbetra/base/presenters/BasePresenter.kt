/*
 * Presenter base that keeps the attached view, an optional analytics sink and the presenter's own
 * subscriptions.
 */
package com.pelbetra.base.presenters

import com.pelbetra.base.services.AnalyticsService
import com.pelbetra.base.views.BaseView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BasePresenter<V : BaseView> : HoneycommbPresenter<V> {
    /**
     * Reading it before onViewAttached throws.
     */
    lateinit var view: V
    var analyticsService: AnalyticsService? = null
    private val disposables = CompositeDisposable()

    override fun onViewAttached(view: V) {
        this.view = view
    }

    /**
     * clear, unlike dispose, ends the current subscriptions but still accepts new ones, so the
     * presenter can be attached again.
     */
    override fun onViewDetached() = disposables.clear()

    override fun logEvent(name: String, params: Map<String, Any>?) {
        analyticsService?.logEvent(name, params)
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }
}

/*
 * Screens that implement ActivityTransitioner get their enter animation right after onCreate and
 * their exit animation right after finish, because overridePendingTransition must directly follow
 * the call that starts or ends the transition. Errors are logged under the screen's class name and
 * shown as a short toast. On destroy, the activity's subscriptions end before the presenter is
 * detached.
 */
package com.pelbetra.base.activities

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.pelbetra.base.App
import com.pelbetra.base.presenters.HoneycommbPresenter
import com.pelbetra.base.views.BaseView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Base of the screens: the presenter is injected by each screen through [viewComponent], the
 * session comes from the application, and subscriptions end with the activity.
 */
abstract class InjectedActivity<P : HoneycommbPresenter<*>> : AppCompatActivity(), BaseView {
    @Inject
    lateinit var presenter: P

    private val disposables = CompositeDisposable()

    val viewComponent get() = (application as App).component
    /**
     * Reading either session value throws until the application's lateinit fields are set.
     */
    val currentUser get() = (application as App).currentUser
    val currentCommunity get() = (application as App).currentCommunity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (this as? ActivityTransitioner)?.onTransitionIn()?.let { overridePendingTransition(it.first, it.second) }
    }

    override fun finish() {
        super.finish()
        (this as? ActivityTransitioner)?.onTransitionOut()?.let { overridePendingTransition(it.first, it.second) }
    }

    override fun onDestroy() {
        disposables.dispose()
        // A screen destroyed before injection has no presenter, and touching it would throw.
        if (::presenter.isInitialized) presenter.onViewDetached()
        super.onDestroy()
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onError(throwable: Throwable) {
        Log.e(javaClass.simpleName, "request failed", throwable)
        // Falls back to the throwable's own text when it has no message.
        showToast(throwable.message ?: throwable.toString())
    }

    override fun showToast(resId: Int) = Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()

    override fun showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

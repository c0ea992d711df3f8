/*
 * Presenter lifecycle for a view: attach it, detach it and log analytics events.
 */
package com.pelbetra.base.presenters

import com.pelbetra.base.views.BaseView

interface HoneycommbPresenter<V : BaseView> {
    fun onViewAttached(view: V)
    fun onViewDetached()
    fun logEvent(name: String, params: Map<String, Any>?)
}

/*
 * What presenters can ask of any screen: report errors and show toasts.
 */
package com.pelbetra.base.views

interface BaseView {
    fun onError(throwable: Throwable)
    fun showToast(resId: Int)
    fun showToast(message: String)
}

/*
 * Adds to the base view one call, saved, for the rename screen.
 */
package com.pelbetra.base.activities

import com.pelbetra.base.views.BaseView

interface DirectMessagingNameViewContract : BaseView {
    fun saved()
}

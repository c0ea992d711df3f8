/*
 * Base view plus reporting a picked group, possibly none, and closing.
 */
package com.pelbetra.base.activities

import com.pelbetra.base.models.Group
import com.pelbetra.base.views.BaseView

interface GroupPickerViewContract : BaseView {
    fun groupPicked(group: Group?)
    fun close()
}

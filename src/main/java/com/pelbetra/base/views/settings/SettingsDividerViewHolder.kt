/*
 * Divider row for settings lists, inflated with the parent's context and left unattached. setUp
 * turns dp into pixels, so setUp(16, 8) at density 2 pads 32 px above and 16 px below.
 */
package com.pelbetra.base.views.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelbetra.base.R
import com.pelbetra.base.utils.AndroidUtils

/** A line between settings sections. */
class SettingsDividerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /** Space above and below the line, in dp. */
    fun setUp(top: Int, bottom: Int) = itemView.setPadding(0, AndroidUtils.dpToPx(top), 0, AndroidUtils.dpToPx(bottom))

    companion object {
        fun inflate(parent: ViewGroup) = SettingsDividerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_holder_settings_divider, parent, false))
    }
}

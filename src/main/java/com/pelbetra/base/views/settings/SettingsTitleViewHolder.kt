/*
 * Header row for settings lists; the button is looked up once at construction, while the title and
 * subtitle are looked up on every set.
 */
package com.pelbetra.base.views.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelbetra.base.R

/** A settings header: a button, a title and a subtitle. */
class SettingsTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Construction throws if the inflated view has no such button.
     */
    private val button = itemView.findViewById<ImageView>(R.id.view_holder_settings_title_button)!!

    fun setButtonIcon(resId: Int) = button.setImageResource(resId)

    /**
     * Each call replaces the previous click listener.
     */
    fun setButtonCallback(callback: () -> Unit) = button.setOnClickListener { callback() }

    fun setTitle(title: String) {
        itemView.findViewById<TextView>(R.id.view_holder_settings_title_title)!!.text = title
    }

    fun setSubtitle(subtitle: String) {
        itemView.findViewById<TextView>(R.id.view_holder_settings_title_subtitle)!!.text = subtitle
    }

    companion object {
        /**
         * Inflated against the parent for its layout params but not attached; the RecyclerView
         * attaches it.
         */
        fun inflate(parent: ViewGroup) = SettingsTitleViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_holder_settings_title, parent, false))
    }
}

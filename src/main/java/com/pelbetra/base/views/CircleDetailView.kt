/*
 * Compound view that inflates its own layout into itself and fills in the icon, title and subtitle
 * on request.
 */
package com.pelbetra.base.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelbetra.base.R
import com.squareup.picasso.Picasso

/** A round icon beside a title and a subtitle. */
class CircleDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_circle_detail, this, true)
    }

    /** Loads the picture at [url]; without one the placeholder stays. */
    fun setIcon(url: String?) {
        if (url.isNullOrEmpty()) return
        // One loader is built on first use from the application context and kept in the companion,
        // shared by all instances.
        val loader = picasso ?: Picasso.Builder(context.applicationContext).build().also { picasso = it }
        // noPlaceholder leaves the image view's current drawable in place while the picture loads.
        loader.load(url).noPlaceholder().into(findViewById<ImageView>(R.id.view_circle_detail_icon)!!)
    }

    fun setTitle(title: CharSequence) {
        findViewById<TextView>(R.id.view_circle_detail_title)!!.text = title
    }

    fun setSubtitle(subtitle: CharSequence) {
        findViewById<TextView>(R.id.view_circle_detail_subtitle)!!.text = subtitle
    }

    companion object {
        /**
         * Built from the application context, so holding it statically keeps no activity alive.
         */
        private var picasso: Picasso? = null
    }
}

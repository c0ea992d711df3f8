/*
 * Labelled switch whose label and error text come from the ToggleView styleable attributes. Taps
 * reach subscribers through a publish subject. setChecked raises a flag around its own change, so
 * the listener drops that one event.
 */
package com.pelbetra.base.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.pelbetra.base.R
import com.pelbetra.base.rx.BaseObserver
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/** A labelled switch. Only the user's flips are reported; [setChecked] sets it quietly. */
class ToggleView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val errorText: String
    private val switch: SwitchCompat
    private val flips = PublishSubject.create<Boolean>()
    private var quiet = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_toggle, this, true)
        switch = findViewById<SwitchCompat>(R.id.view_toggle_switch)!!
        context.obtainStyledAttributes(attrs, R.styleable.ToggleView).apply {
            findViewById<TextView>(R.id.view_toggle_label)!!.text = getString(R.styleable.ToggleView_label)
            // Empty when the attribute is absent, so errorText is never null.
            errorText = getString(R.styleable.ToggleView_errorText) ?: ""
            recycle()
        }
        switch.setOnCheckedChangeListener { _, checked -> if (!quiet) flips.onNext(checked) }
    }

    fun setChecked(value: Boolean) {
        // The listener runs synchronously inside the isChecked change, so it still sees the flag
        // set.
        quiet = true
        switch.isChecked = value
        quiet = false
    }

    /**
     * Subscribers see only the flips made after they subscribe.
     */
    fun subscribeToSubject(observer: BaseObserver<Boolean>): Disposable = flips.subscribeWith(observer)
}

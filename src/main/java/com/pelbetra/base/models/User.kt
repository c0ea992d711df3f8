package com.pelbetra.base.models

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** Users are the same user when their ids are, whatever else a copy of one says. */
class User(val id: String, val name: String, val squareIcon: String?, val isFollowing: Boolean) {
    fun getNamedColorDisplay(color: Int): CharSequence = SpannableString(name).apply {
        setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun equals(other: Any?) = other is User && other.id == id

    override fun hashCode() = id.hashCode()
}

/*
 * Locale and unit helpers; dpToPx uses the system density, so 8 dp at density 2.75 becomes 22 px.
 */
package com.pelbetra.base.utils

import android.content.Context
import android.content.res.Resources
import java.util.Locale
import kotlin.math.roundToInt

object AndroidUtils {
    fun getLocale(context: Context): Locale = context.resources.configuration.locales[0]

    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}

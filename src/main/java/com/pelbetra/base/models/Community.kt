package com.pelbetra.base.models

import java.util.Locale

/** [translations] holds, per language, the community's own words for the app's terms. */
class Community(val id: String, val accentColor: Int, val translations: Map<String, Map<String, String>>?) {
    fun getTranslation(term: String, locale: Locale): String =
        translations?.get(locale.language)?.get(term) ?: term
}

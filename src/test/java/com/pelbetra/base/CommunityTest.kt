/*
 * Checks term lookup: a term becomes the community's word for the locale's language. Otherwise it
 * stays itself, whether the language differs, the term is unknown or there are no translations at
 * all. Locale.UK counts as en.
 */
package com.pelbetra.base

import com.pelbetra.base.models.Community
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class CommunityTest {
    @Test
    fun aTermIsTheCommunitysOwnWordInThatLanguageElseItself() {
        val community = Community("k1", 0, mapOf("en" to mapOf("members" to "neighbours")))
        assertEquals("neighbours", community.getTranslation("members", Locale.UK))
        assertEquals("members", community.getTranslation("members", Locale.FRENCH))
        assertEquals("following", community.getTranslation("following", Locale.UK))
        assertEquals("members", Community("k2", 0, null).getTranslation("members", Locale.UK))
    }
}

/*
 * Checks that the field filters drop just the disallowed characters, and that the link finder
 * leaves surrounding punctuation out of each link and reports offsets that cut the link back out
 * of the text.
 */
package com.alvetec.ui.utils

import android.app.Application
import android.text.InputFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The input and link patterns against text of the kind their callers handle.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextPatternsTest {

    /**
     * Each filter sees the whole text as one insertion into an empty field. A null return means
     * the filter accepts that text unchanged.
     */
    private fun List<InputFilter>.typed(text: String): String =
        fold(text) { current, filter ->
            (filter.filter(current, 0, current.length, null, 0, 0) ?: current).toString()
        }

    @Test
    fun inputFiltersKeepOnlyWhatTheFieldAllows() {
        assertEquals("Mary-Ann O'Neil Jr.", listOf(AlvetecInputFilter(LATIN_REGEX_USER_NAME)).typed("Mary-Ann O'Neil2 Jr.\u00e9"))
        assertEquals("WVWZZZ1JZ3W386752", listOf(AlvetecInputFilter(LATIN_AND_NUMBERS_ONLY_REGEX)).typed("WVW-ZZZ 1JZ3W386752"))
        assertEquals("john_doe42", listOf(AlvetecInputFilter(LATIN_REGEX_WITH_SPACE_NO_DASH)).typed("john_doe-42"))
        // The surrogate pair is removed while the trailing space stays.
        assertEquals("Great ride ", DEFAULT_FILTERS.typed("Great ride \uD83D\uDE97"))
    }

    @Test
    fun linksAreFoundWithoutTrailingPunctuation() {
        val text = "See https://stage.app.example/posts/a-b?x=1. Or www.example.org, or (https://a.example/x)"
        assertEquals(
            listOf("https://stage.app.example/posts/a-b?x=1", "www.example.org", "https://a.example/x"),
            getHyperLinks(text).map { it.first },
        )
        // End is exclusive: substring(start, end) must give back the link itself.
        val (url, start, end) = getHyperLinks(text).first()
        assertEquals(url, text.substring(start, end))
    }
}

package com.alvetec.ui.utils

import android.util.Patterns
import java.util.regex.Pattern

/**
 * A link starts at group 1 (a scheme or "www.") after the start of the text or a non-word
 * character, and runs to the end of the match; trailing punctuation is left out.
 */
val URL_PATTERN: Pattern = Pattern.compile(
    "(?:^|\\W)((?:https?://|www\\.)[\\w-]+(?:\\.[\\w-]+)+(?:[/?#:][^\\s<>\"]*[^\\s<>\".,;:!?'\\])])?)",
    Pattern.CASE_INSENSITIVE,
)

val WEB_URL_REGEX: Regex = Patterns.WEB_URL.toRegex()

/**
 * Interaction messages mark the acting user as [name] and the target (post, channel, logbook) as
 * {title}; the markers are one character each and are removed when the text is shown.
 */
val INTERACTION_USER_REGEX = Regex("\\[[^\\[\\]]*]")
val INTERACTION_TARGET_REGEX = Regex("\\{[^{}]*}")

/**
 * Each link found by [URL_PATTERN] as (url, start, end), end exclusive.
 */
fun getHyperLinks(s: String): List<Triple<String, Int, Int>> {
    val urlList = mutableListOf<Triple<String, Int, Int>>()
    val matcher = URL_PATTERN.matcher(s)
    while (matcher.find()) {
        val start = matcher.start(1)
        val end = matcher.end()
        urlList.add(Triple(s.substring(start, end), start, end))
    }
    return urlList
}

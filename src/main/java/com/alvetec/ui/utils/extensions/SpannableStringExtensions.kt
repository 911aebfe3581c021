/*
 * Builds styled text with Android spans: colored characters and ranges, clickable links without
 * underlines, bold runs and highlighted search queries. The link helpers split the text at
 * WEB_URL_REGEX matches into alternating plain and URL pieces and rebuild it in a
 * SpannableStringBuilder. Each URL is then either wrapped with makeLinkSpannable or only colored
 * through appendColoredText, which relies on setColor. clearAndMakeLinksColor instead edits an
 * Editable in place, so it can be run again after each edit.
 */
package com.alvetec.ui.utils.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.alvetec.R
import com.alvetec.ui.utils.WEB_URL_REGEX

fun SpannableString.setCharColor(color: Int, c: Char) {
    // Each index that holds c gets its own one-character color span. Every other character maps to
    // -1 and is filtered out.
    mapIndexed { index, symbol -> if (symbol == c) index else -1 }.filter { it >= 0 }.forEach {
        val style = ForegroundColorSpan(color)
        setSpan(style, it, it + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun SpannableString.setColor(startPos: Int, endPos: Int, color: Int) {
    val style = ForegroundColorSpan(color)
    setSpan(style, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}


fun CharSequence.makeLinkSpannable(
    context: Context,
    color: Int? = null,
    listener: (View) -> Unit
): SpannableString {
    val link = SpannableString(this)
    // The clickable span covers the whole text. With INCLUSIVE_EXCLUSIVE, text inserted at the
    // start joins the span, but text appended at the end does not.
    link.setSpan(
        object : ClickableSpan() {
            override fun onClick(widget: View) = listener(widget)
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The base call sets the link color, and the underline is then switched off.
                ds.isUnderlineText = false
            }

        }, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )

    // color is a color resource id that is resolved here. When it is null, the accent text color
    // is used.
    val colorInt = ContextCompat.getColor(context, color ?: R.color.colorTextAccent)
    link.setColor(0, length, colorInt)
    return link
}

fun CharSequence.makeLinksSpannable(context: Context, color: Int? = null) = WEB_URL_REGEX.findAll(this)
    .toList()
    .let { matches ->
        val maxLinkLength = 1_000
        val startIndexes = listOf(0) + matches.map { it.range.last + 1 }
        val endIndexes = matches.map { it.range.first } + listOf(length)
        startIndexes.mapIndexed { i, startIndex ->
            subSequence(startIndex, endIndexes[i]).toString() to (matches.getOrNull(i)?.value)
        }.fold(SpannableStringBuilder()) { acc, (text, linkUrl) ->
            acc.append(text)
            if (linkUrl != null) {
                // URLs longer than 1000 characters are shown cut and followed by an ellipsis, but
                // a click still opens the full linkUrl.
                val trimmedLinkUrl =
                    if (linkUrl.length > maxLinkLength) linkUrl.substring(0, maxLinkLength) + "... " else linkUrl
                acc.append(trimmedLinkUrl.makeLinkSpannable(context, color) { context.openLink(linkUrl) })
            }
            acc
        }
    }

/**
 * Splits the text the same way as makeLinksSpannable, but URLs only get a foreground color and
 * respond to no clicks.
 */
fun CharSequence.makeLinksColor(context: Context, @ColorRes color: Int = R.color.colorTextSecondary) =
    WEB_URL_REGEX.findAll(this)
        .toList()
        .let { matches ->
            val colorInt = ContextCompat.getColor(context, color)
            val startIndexes = listOf(0) + matches.map { it.range.last + 1 }
            val endIndexes = matches.map { it.range.first } + listOf(length)
            startIndexes.mapIndexed { i, startIndex ->
                subSequence(startIndex, endIndexes[i]).toString() to (matches.getOrNull(i)?.value)
            }.fold(SpannableStringBuilder()) { acc, (text, linkUrl) ->
                acc.append(text)
                if (linkUrl != null) acc.appendColoredText(linkUrl, colorInt)
                acc
            }
        }

fun Editable.clearAndMakeLinksColor(
    context: Context,
    @ColorRes color: Int = R.color.colorTextSecondary
) {
    val matchResults = WEB_URL_REGEX.findAll(this)
    // Every ForegroundColorSpan is removed first, including spans not set here, so colors on
    // edited or deleted URLs do not remain.
    val spans = getSpans(0, length, ForegroundColorSpan::class.java)
    spans.forEach { removeSpan(it) }
    val colorInt = ContextCompat.getColor(context, color)
    matchResults.iterator().forEach {
        // range.last is inclusive, so adding 1 gives the exclusive end of the span.
        setSpan(ForegroundColorSpan(colorInt), it.range.first, it.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun SpannableStringBuilder.appendColoredText(text: String, color: Int) {
    val coloredText = SpannableString(text)
    coloredText.setColor(0, text.length, color)
    append(coloredText)
}

fun highlightQueryInText(text: String, query: String): CharSequence {
    val normalizedQuery = query.trim()
    // Blank input returns the original String without any spans.
    if (normalizedQuery.isBlank() || text.isBlank()) return text

    val spannable = SpannableString(text)
    // The trimmed query is escaped so that characters such as dots or brackets match literally.
    // Case is ignored, and every occurrence is made bold.
    val regex = Regex("""${Regex.escape(normalizedQuery)}""", RegexOption.IGNORE_CASE)

    regex.findAll(text).forEach { matchResult ->
        val start = matchResult.range.first
        val end = matchResult.range.last + 1
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    return spannable
}

fun SpannableStringBuilder.setBoldSpan(startIndex: Int, endIndex: Int) {
    // Only the end index is clamped to length. The start index must already be in range.
    val clampedEndIndex = endIndex.coerceAtMost(length)
    setSpan(StyleSpan(Typeface.BOLD), startIndex, clampedEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun SpannableStringBuilder.appendBoldText(text: String) {
    val startIndex = length
    append(text)
    // Bolds only the newly appended text, from the old length to the new one.
    setBoldSpan(startIndex, length)
}

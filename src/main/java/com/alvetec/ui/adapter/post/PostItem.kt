package com.alvetec.ui.adapter.post

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.widget.TextView

/**
 * Shows "Source: " followed by the text, with only the text underlined.
 */
fun setSourceUnderlinedText(textView: TextView, text: String?) {
    val sourcePrefix = "Source: "
    val fullText = SpannableStringBuilder().apply {
        append(sourcePrefix)

        val underlinedText = SpannableString(text ?: "")
        // Null text becomes an empty string with a zero-length span.
        underlinedText.setSpan(UnderlineSpan(), 0, text?.length ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        append(underlinedText)
    }
    textView.text = fullText
}

/*
 * Makes every "number MPoints" phrase in a text bold, and optionally tints it. If nothing matches,
 * it returns the original String without building any spans.
 */
package com.alvetec.ui.fragment.redesign.mtasks

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import java.util.regex.Pattern

object OnboardingTaskRichText {
    /**
     * Matches digits, optional whitespace, then MPoints in any case, such as "50 mpoints" or
     * "10MPoints".
     */
    private val pointsPattern = Pattern.compile("(\\d+)\\s*MPoints", Pattern.CASE_INSENSITIVE)

    fun boldMPoints(text: String, accentColor: Int? = null): CharSequence {
        val matcher = pointsPattern.matcher(text)
        if (!matcher.find()) return text

        return SpannableStringBuilder(text).apply {
            // A do-while is used because the first find() already found a match. For "Earn 5
            // MPoints", the spans cover indices 5 to 14.
            do {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    matcher.start(),
                    matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                if (accentColor != null) {
                    setSpan(
                        ForegroundColorSpan(accentColor),
                        matcher.start(),
                        matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } while (matcher.find())
        }
    }
}

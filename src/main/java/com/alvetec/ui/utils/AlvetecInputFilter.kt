/*
 * Strips every incoming character that the regex does not match on its own, so it can serve as an
 * EditText InputFilter. filter keeps the allowed characters in order. It returns null when nothing
 * was removed, so the edit stands, and keeps spans for styled input.
 */
package com.alvetec.ui.utils

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

data class AlvetecInputFilter(private val regex: Regex) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val sb = StringBuilder(end - start)
        var allCharsValid = true
        // build the new string with valid characters
        for (i in start until end) {
            val c: Char = source[i]
            if (isCharAllowed(c)) {
                sb.append(c)
            } else {
                allCharsValid = false // invalid character
            }
        }
        return if (allCharsValid) {
            null // keep
        } else { // there were invalid characters, filter them out
            if (source is Spanned) {
                val sp = SpannableString(sb)
                TextUtils.copySpansFrom(source, start, sb.length, null, sp, 0)
                sp
            } else {
                sb
            }
        }
    }

    private fun isCharAllowed(c: Char): Boolean {
        // matches needs the whole one-character string to match, so with "[0-9]" pasting "a1b2"
        // leaves "12".
        return regex.matches(c.toString())
    }
}

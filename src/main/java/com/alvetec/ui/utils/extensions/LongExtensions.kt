/*
 * Formats byte counts for display, either as a size scaled to a unit or as a megabyte float
 * rounded to two decimals.
 */
package com.alvetec.ui.utils.extensions

import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

fun Long.readableFileSize(): String {
    if (this <= 0) return "0"
    val units = arrayOf("B", "kB", "MB", "GB", "TB")
    // For 1536, log10(1536) / log10(1024) is about 1.06, so the group is 1 and the result is "1.5
    // kB".
    val digitGroups = (log10(toDouble()) / log10(1024.0)).toInt()
    return DecimalFormat("#,##0.#").format(this / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
}


val Long.inMb: Float
    get() {
        val decimal = this / 1024.0.pow(2.0)
        // Locale.ROOT keeps a dot as the decimal separator, so toFloat can parse the string.
        return String.format(Locale.ROOT, "%.2f", decimal).toFloat()
    }

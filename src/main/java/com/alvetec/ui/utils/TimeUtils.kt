/*
 * Formats a count of seconds as a clock string, printing hours only when nonzero.
 */
package com.alvetec.ui.utils

import org.joda.time.Period
import org.joda.time.PeriodType
import org.joda.time.format.PeriodFormatterBuilder

fun Int.toSecondsTimeFormat(): String {
    return secondsToTimeFormat(this)
}

fun secondsToTimeFormat(seconds: Int): String {
    var minPrintMinutes = 1
    var minPrintHours = 1
    // Padding grows with size. For 75 seconds the result is "1:15". For 3725 seconds the period
    // normalizes to 1h 2m 5s and the result is "01:02:05".
    if (seconds > 600) minPrintMinutes = 2
    if (seconds > 3600) minPrintHours = 2
    val myFormat = PeriodFormatterBuilder().printZeroNever().minimumPrintedDigits(minPrintHours).appendHours().appendSeparator(":")
        .printZeroAlways().minimumPrintedDigits(minPrintMinutes).appendMinutes().appendSeparator(":")
        .printZeroAlways().minimumPrintedDigits(2).appendSeconds().toFormatter()
    val period = Period.seconds(seconds).normalizedStandard(PeriodType.time())
    return myFormat.print(period)
}

/*
 * Shortens counts to one decimal with "k" above 1000 and "kk" above one million, so 1500 gives
 * "1.5k" and exactly 1000 stays "1000".
 */
package com.alvetec.ui.utils

import java.text.DecimalFormat

object CounterFormatter {

    fun format(count: Int): String {
        return when {
            count > 1000000 -> DecimalFormat("#.#").format((count / 1e6f)) + "kk"
            count > 1000 -> DecimalFormat("#.#").format((count / 1e3f)) + "k"
            else -> count.toString()
        }
    }
}

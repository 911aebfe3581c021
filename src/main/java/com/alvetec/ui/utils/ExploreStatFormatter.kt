/*
 * Groups digits in threes with spaces and clamps negatives to zero. Reversing the text before and
 * after chunking aligns the groups from the right: 1234567 gives "1 234 567".
 */
package com.alvetec.ui.utils

object ExploreStatFormatter {

    fun format(value: Int): String {
        return value
            .coerceAtLeast(0)
            .toString()
            .reversed()
            .chunked(3)
            .joinToString(" ")
            .reversed()
    }
}

/*
 * Extends Groupie sections and group lists with helpers that put a DividerItem between entries,
 * never after the last one. Divider margins are given as dimension resource IDs.
 */
package com.alvetec.ui.utils

import androidx.annotation.DimenRes
import com.alvetec.R
import com.alvetec.ui.adapter.DividerItem
import com.xwray.groupie.Group
import com.xwray.groupie.Section

/**
 * Returns a one-element list holding the section itself, not its children.
 */
fun Section.allGroups(): List<Group> = listOf(this)

fun Section.addAllWithDividers(
    newItems: List<Group>,
    @DimenRes dividerTopMargin: Int = R.dimen.zero,
    @DimenRes dividerHorizontalMargin: Int = R.dimen.redesign_default_margin,
) {
    // Three groups produce group, divider, group, divider, group; an empty list adds nothing.
    newItems.forEachIndexed { index, group ->
        add(group)
        if (index < newItems.size - 1) {
            add(DividerItem(dividerTopMargin, dividerHorizontalMargin))
        }
    }
}

fun List<Group>.withDividersBetween(
    @DimenRes dividerTopMargin: Int = R.dimen.zero,
    @DimenRes dividerHorizontalMargin: Int = R.dimen.redesign_default_margin,
): List<Group> {
    // Empty and single-element lists come back as the same instance, unchanged.
    if (size <= 1) return this
    // n groups plus n−1 dividers gives the exact capacity 2n−1, for example 5 for 3 groups.
    val result = ArrayList<Group>(size * 2 - 1)
    forEachIndexed { index, group ->
        result.add(group)
        if (index < lastIndex) {
            result.add(DividerItem(dividerTopMargin, dividerHorizontalMargin))
        }
    }
    return result
}

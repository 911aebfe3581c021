/*
 * Linear searches over a Groupie adapter or group that test only items of the reified type T
 * against a predicate. They return the first match, or its flat index, or null or -1 when nothing
 * matches. A further helper looks up an item by position and casts it, giving null on a type
 * mismatch.
 */
package com.alvetec.ui.utils.extensions

import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

inline fun <reified T : Item<*>> GroupAdapter<GroupieViewHolder>.firstOrNull(predicate: (T) -> Boolean): T? {
    for (index in 0 until itemCount) {
        // Items that are not a T are skipped without calling the predicate.
        val item = getItem(index) as? T
        if (item != null && predicate(item))
            return item
    }
    return null
}

inline fun <reified T : Item<*>> GroupAdapter<GroupieViewHolder>.getPosition(predicate: (T) -> Boolean): Int {
    for (index in 0 until itemCount) {
        val item = getItem(index) as? T
        if (item != null && predicate(item))
            return index
    }
    return -1
}

inline fun <reified T : Item<*>> Group.getPosition(predicate: (T) -> Boolean): Int {
    for (index in 0 until itemCount) {
        val item = getItem(index) as? T
        if (item != null && predicate(item))
            return index
    }
    return -1
}

inline fun <reified T : Item<*>> Group.firstOrNull(predicate: (T) -> Boolean): T? {
    for (index in 0 until itemCount) {
        val item = getItem(index) as? T
        if (item != null && predicate(item))
            return item
    }
    return null
}

/**
 * Gives null when the item is not a T; an out-of-range position is not handled here.
 */
inline fun <reified T : Item<*>> Group.getItemWithCast(position: Int): T? = getItem(position) as? T

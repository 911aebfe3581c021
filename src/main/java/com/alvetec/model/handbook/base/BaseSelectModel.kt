/*
 * Contract for picker list state; the default reset only empties loadedItems.
 */
package com.alvetec.model.handbook.base

interface BaseSelectModel<T> {
    val currentPage: Int
    val canLoadMore: Boolean

    fun reset() {
        loadedItems.clear()
    }

    var loadedItems: MutableList<T>
}

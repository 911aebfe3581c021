/*
 * Searchable, paged picker state. setPaginationInfo stores the page bounds that currentPage and
 * canLoadMore read, and without them canLoadMore is false. Reset keeps the query.
 */
package com.alvetec.model.handbook.base

import kotlin.math.max

abstract class BaseSearchableSelectModel<T> : BaseSelectModel<T> {
    var mCurrentPage: Int? = null
    var lastPage: Int? = null

    var query: String? = null

    override val currentPage: Int
        get() = mCurrentPage ?: 0

    override val canLoadMore: Boolean
        get() {
            return lastPage?.let { it > currentPage } ?: false
        }

    /**
     * Negative pages are clamped, so page -1 is stored as 0, and with lastPage 4 canLoadMore is
     * then true.
     */
    fun setPaginationInfo(lastPage: Int, currentPage: Int) {
        this.lastPage = lastPage
        this.mCurrentPage = max(0, currentPage)
    }

    /**
     * Empties the items through the interface default first, then drops both page bounds.
     */
    override fun reset() {
        super.reset()
        this.lastPage = null
        this.mCurrentPage = null
    }

    override var loadedItems: MutableList<T> = mutableListOf()
}

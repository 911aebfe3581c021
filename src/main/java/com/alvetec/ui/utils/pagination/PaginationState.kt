/*
 * Tracks paging for one query; reset starts over, markLoading flags a request, and markLoaded ends
 * it and may advance the page.
 */
package com.alvetec.ui.utils.pagination

data class PaginationState(
    var currentPage: Int = 1,
    val perPage: Int = 20,
    var hasMore: Boolean = true,
    var isLoading: Boolean = false,
    var currentQuery: String = ""
) {
    fun reset(query: String) {
        currentPage = 1
        hasMore = true
        isLoading = false
        currentQuery = query
    }

    fun markLoading() {
        isLoading = true
    }

    fun markLoaded(loadedCount: Int) {
        isLoading = false
        // A short page, such as 15 of 20 rows, ends paging.
        hasMore = loadedCount >= perPage
        if (hasMore) {
            currentPage++
        }
    }
}

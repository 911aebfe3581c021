package com.alvetec.ui.utils.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls [loadMore] on a forward scroll once the last visible item is within
 * [itemsAmountToLoadAhead] of the end of the list; the caller decides whether a page is due.
 */
class PaginationScrollListener(
    private val linearLayoutManager: LinearLayoutManager,
    private val itemsAmountToLoadAhead: Int,
    private val loadMore: () -> Unit,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dx <= 0 && dy <= 0) return
        val lastVisible = linearLayoutManager.findLastVisibleItemPosition()
        if (lastVisible + itemsAmountToLoadAhead >= linearLayoutManager.itemCount - 1) {
            loadMore()
        }
    }
}

package com.alvetec.ui.listeners

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Paging for a list or grid: onLoadMore gets the next page and the item count once the user
 * scrolls within visibleThreshold items of the end (the threshold counts rows of a grid), and is
 * not called again until the list has grown. onScroll reports every scroll. reset starts over.
 */
abstract class EndlessScrollListener(
    private val layoutManager: RecyclerView.LayoutManager,
    visibleThreshold: Int = 5,
) : RecyclerView.OnScrollListener() {

    private val visibleThreshold = when (layoutManager) {
        is GridLayoutManager -> visibleThreshold * layoutManager.spanCount
        is StaggeredGridLayoutManager -> visibleThreshold * layoutManager.spanCount
        else -> visibleThreshold
    }

    private var currentPage = 1
    private var previousTotalItemCount = 0
    private var loading = true

    abstract fun onLoadMore(currentPage: Int, totalItemCount: Int)

    abstract fun onScroll(firstVisibleItem: Int, dy: Int, scrollPosition: Int)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItem = when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            is StaggeredGridLayoutManager -> layoutManager.findFirstVisibleItemPositions(null).minOrNull() ?: 0
            else -> 0
        }
        val lastVisibleItem = when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: 0
            else -> 0
        }
        onScroll(firstVisibleItem, dy, recyclerView.computeVerticalScrollOffset())

        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        if (!loading && lastVisibleItem + visibleThreshold > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount)
            loading = true
        }
    }

    fun reset() {
        currentPage = 1
        previousTotalItemCount = 0
        loading = true
    }
}

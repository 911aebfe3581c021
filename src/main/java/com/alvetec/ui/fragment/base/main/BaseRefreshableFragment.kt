/*
 * Base for list screens built on a swipe-to-refresh layout around a RecyclerView, supplied by
 * subclasses through layoutSwipeRecyclerViewBinding. After the view is created it optionally
 * attaches an endless scroll listener that forwards load-more events to onPagination. It always
 * hooks the swipe gesture to reset that listener and call onRefresh. Loading state maps onto the
 * refresh spinner, and an error also clears the subclass's data.
 */
package com.alvetec.ui.fragment.base.main

import android.os.Bundle
import android.util.Log
import android.view.View
import com.alvetec.databinding.LayoutSwipeRecyclerViewBinding
import com.alvetec.presentation.view.base.BaseRefreshableView
import com.alvetec.ui.listeners.EndlessScrollListener

abstract class BaseRefreshableFragment :
    BaseFragment(), BaseRefreshableView {

    /**
     * Must already be inflated when onViewCreated runs, since it is read there and again in
     * onDestroyView.
     */
    abstract val layoutSwipeRecyclerViewBinding: LayoutSwipeRecyclerViewBinding

    /**
     * Stays null when pagination is disabled or after onDestroyView, which makes
     * resetEndlessScroll do nothing.
     */
    private var endlessScrollListener: EndlessScrollListener? = null

    /**
     * ///////////////////////////////////////////////////////////////////////////
     * Abstracts
     * ///////////////////////////////////////////////////////////////////////////
     */
    protected abstract val isPaginationEnabled: Boolean

    abstract fun clearData()
    abstract fun onRefresh()
    open fun onPagination(currentPage: Int, totalItemCount: Int) {}

    /**
     * ///////////////////////////////////////////////////////////////////////////
     * Overrides
     * ///////////////////////////////////////////////////////////////////////////
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isPaginationEnabled) {
            initGrid()
        }
        initListeners()
    }

    override fun onDestroyView() {
        // Detaches the adapter before the base class finishes tearing down the view, so the
        // discarded RecyclerView keeps no adapter.
        layoutSwipeRecyclerViewBinding.rvItems.adapter = null
        endlessScrollListener = null
        super.onDestroyView()
    }

    override fun showLoading() {
        layoutSwipeRecyclerViewBinding.refreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        layoutSwipeRecyclerViewBinding.refreshLayout.isRefreshing = false
    }

    override fun showError(message: String) {
        Log.d("APP_TAG", "BaseRefreshableFragment showError: ")
        super.showError(message)
        // Runs after super has shown the snackbar, then stops the spinner so a failed refresh does
        // not keep it spinning.
        clearData()
        hideLoading()
    }

    override fun showPaginationLoading() {
    }

    override fun hidePaginationLoading() {
    }

    protected fun resetEndlessScroll() {
        endlessScrollListener?.reset()
    }

    /**
     * ///////////////////////////////////////////////////////////////////////////
     * other
     * ///////////////////////////////////////////////////////////////////////////
     */
    private fun initGrid() {
        // Subclasses must set a layout manager on rvItems before super.onViewCreated, or this
        // throws NullPointerException.
        val layoutManager = layoutSwipeRecyclerViewBinding.rvItems.layoutManager!!
        val listener = @Suppress("PLUGIN_WARNING") object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(currentPage: Int, totalItemCount: Int) {
                this@BaseRefreshableFragment.onPagination(currentPage, totalItemCount)
            }

            override fun onScroll(firstVisibleItem: Int, dy: Int, scrollPosition: Int) {}
        }
        layoutSwipeRecyclerViewBinding.rvItems.addOnScrollListener(listener)
        endlessScrollListener = listener
    }

    private fun initListeners() {
        layoutSwipeRecyclerViewBinding.refreshLayout.setOnRefreshListener {
            // The listener is reset before onRefresh, so any reload starts after the reset.
            resetEndlessScroll()
            onRefresh()
        }
    }
}

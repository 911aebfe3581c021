/*
 * Declares the tag-posts view on top of the posts contract. Each override only delegates to its
 * inherited default and changes just its Moxy strategy, and these strategies match the ones the
 * commands in TagPostsView$$State use for the same methods.
 */
package com.alvetec.presentation.view.tags

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.alvetec.presentation.view.base.BasePostsView

interface TagPostsView : BasePostsView {

    /**
     * Queued and replayed to a reattaching view, with the latest call replacing any earlier one.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    override fun showNetworkError() {
        super.showNetworkError()
    }

    @StateStrategyType(AddToEndSingleStrategy::class)
    override fun showNotFoundError() {
        super.showNotFoundError()
    }

    /**
     * Not stored, so pagination spinners are never replayed after reattachment.
     */
    @StateStrategyType(SkipStrategy::class)
    override fun showPaginationLoading() {
        super.showPaginationLoading()
    }

    @StateStrategyType(SkipStrategy::class)
    override fun hidePaginationLoading() {
        super.hidePaginationLoading()
    }

    @StateStrategyType(AddToEndSingleStrategy::class)
    override fun showUnknownError() {
        super.showUnknownError()
    }
}

/*
 * Declares the posts view for the suggestion screen on top of the posts contract. Each override
 * only calls through to the inherited default, so its @StateStrategyType annotation is the only
 * thing it changes.
 */
package com.alvetec.presentation.view.suggestion

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.alvetec.presentation.view.base.BasePostsView

interface SuggestionPostsView : BasePostsView {

    /**
     * AddToEndSingleStrategy keeps only the latest command of this kind and replays it to a view
     * that attaches later, so the error survives, for example, a rotation.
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
     * SkipStrategy delivers only to views attached at that moment and stores nothing, so a spinner
     * is never replayed.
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

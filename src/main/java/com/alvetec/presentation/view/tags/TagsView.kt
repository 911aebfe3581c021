/*
 * Declares the tag-list view, a refreshable view whose error and pagination overrides only
 * delegate to the inherited defaults while fixing their Moxy strategies, plus updateTags for
 * delivering the list.
 */
package com.alvetec.presentation.view.tags

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.alvetec.domain.domain.model.tags.Tag
import com.alvetec.presentation.view.base.BaseRefreshableView

interface TagsView : BaseRefreshableView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    override fun showNetworkError() {
        super.showNetworkError()
    }

    @StateStrategyType(AddToEndSingleStrategy::class)
    override fun showNotFoundError() {
        super.showNotFoundError()
    }

    @StateStrategyType(AddToEndSingleStrategy::class)
    override fun showUnknownError() {
        super.showUnknownError()
    }

    /**
     * Pagination spinners use SkipStrategy and are not replayed to a view that attaches later.
     */
    @StateStrategyType(SkipStrategy::class)
    override fun showPaginationLoading() {
        super.showPaginationLoading()
    }

    @StateStrategyType(SkipStrategy::class)
    override fun hidePaginationLoading() {
        super.hidePaginationLoading()
    }

    /**
     * AddToEndSingleStrategy keeps only the last list, so after a rotation, for example, the view
     * receives the latest tags once rather than every earlier update.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateTags(tags: List<Tag>)
}

/*
 * Loading contract for refreshable screens. Every indicator call uses SkipStrategy, so it reaches
 * only the views attached at that moment and never replays. The pagination indicators default to
 * no-ops.
 */
package com.alvetec.presentation.view.base

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface BaseRefreshableView : BaseView {
    @StateStrategyType(SkipStrategy::class)
    fun showLoading()

    @StateStrategyType(SkipStrategy::class)
    fun hideLoading()

    @StateStrategyType(SkipStrategy::class)
    fun showPaginationLoading() {}

    @StateStrategyType(SkipStrategy::class)
    fun hidePaginationLoading() {}
}

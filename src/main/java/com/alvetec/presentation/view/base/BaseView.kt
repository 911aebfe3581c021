/*
 * Root contract for every screen. Message errors and navigation use SkipStrategy and are dropped
 * when no view is attached. Each of the three typed error screens keeps only its latest call for
 * replay, and those three default to empty bodies.
 */
package com.alvetec.presentation.view.base

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface BaseView : MvpView {
    @StateStrategyType(SkipStrategy::class)
    fun showError(message: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showNotFoundError() {}

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showNetworkError() {}

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUnknownError() {}

    @StateStrategyType(SkipStrategy::class)
    fun navigateToLogin()

    @StateStrategyType(SkipStrategy::class)
    fun navigateUp()
}

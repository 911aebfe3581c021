/*
 * Declares the view for the suggestion list: the presenter pushes suggestions through
 * showSuggestions, and the error overrides only delegate to the inherited defaults while marking
 * them AddToEndSingleStrategy, so the latest error of each kind is replayed to a view that
 * reattaches.
 */
package com.alvetec.presentation.view.suggestion

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.alvetec.domain.domain.model.suggestions.Suggestion
import com.alvetec.presentation.view.base.BaseView

interface SuggestionView : BaseView {

    /**
     * Carries no strategy annotation of its own, unlike the error overrides below.
     */
    fun showSuggestions(suggestions: List<Suggestion>)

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
}

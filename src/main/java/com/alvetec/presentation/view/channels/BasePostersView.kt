/*
 * Screen contract for a list of Author posters. The latest updatePosters list and the auth-error
 * call each keep one queued command and replay to a reattached view.
 */
package com.alvetec.presentation.view.channels

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.presentation.view.base.BaseRefreshableView

interface BasePostersView : BaseRefreshableView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updatePosters(posters: List<@JvmSuppressWildcards Author>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun onAuthError() {}
}

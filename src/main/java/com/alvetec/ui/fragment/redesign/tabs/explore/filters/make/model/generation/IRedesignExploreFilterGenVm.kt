/*
 * Contract for the generation filter view model: one-time setup, button state stream, search query
 * input and results click.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.filters.make.model.generation

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.make.CatalogFilterButtonsState

import kotlinx.coroutines.flow.Flow

interface IRedesignExploreFilterGenVm : IBaseGroupieViewModel {
    fun init()
    val buttonsStateFlow: Flow<CatalogFilterButtonsState>

    /**
     * Called by the fragment on every search text change and on submit.
     */
    fun onQueryEdited(newQuery: String)
    fun onShowResultsClick()
}

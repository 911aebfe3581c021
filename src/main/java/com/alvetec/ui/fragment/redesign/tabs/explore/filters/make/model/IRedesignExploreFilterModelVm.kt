/*
 * Declares the view model contract for the model filter screen: a button state stream, input
 * handlers and a one-time setup call.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.filters.make.model

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.make.CatalogFilterButtonsState
import kotlinx.coroutines.flow.Flow

interface IRedesignExploreFilterModelVm : IBaseGroupieViewModel {
    val buttonsStateFlow: Flow<CatalogFilterButtonsState>
    fun onQueryEdited(newQuery: String)
    fun onChooseGenClick()
    fun onShowResultsClick()
    /**
     * Called from the fragment's onCreate, before any view exists.
     */
    fun init()
}

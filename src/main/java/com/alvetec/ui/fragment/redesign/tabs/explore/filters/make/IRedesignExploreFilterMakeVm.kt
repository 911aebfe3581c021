/*
 * Contract for the make filter step: init with isNavClose, query and type edits, the two button
 * clicks, and buttonsStateFlow, which drives those buttons' text and enabled state.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.filters.make

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.CatalogLogbookType
import kotlinx.coroutines.flow.Flow

interface IRedesignExploreFilterMakeVm : IBaseGroupieViewModel {
    val buttonsStateFlow: Flow<CatalogFilterButtonsState>
    fun init(isNavClose: Boolean)
    fun onQueryEdited(newQuery: String)
    fun onTypeChanged(newType: CatalogLogbookType)
    fun onShowResultsClick()
    fun onChooseModelClick()
}

/*
 * Contract for the explore tab's view model. It exposes the handbook filter types and a
 * new-interactions flag as flows, and receives click, category and visibility events.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore

import com.alvetec.domain.domain.model.handbook.HandbookFilterType
import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel
import kotlinx.coroutines.flow.Flow

interface IRedesignExploreVm : IBaseGroupieViewModel {

    val filters: Flow<List<HandbookFilterType>>
    val hasNewInteractionsFlow: Flow<Boolean>

    fun onSearchClick()
    fun onChatsClick()
    fun onInteractionsClick()
    fun onCategorySelected(type: HandbookFilterType)
    fun onExploreVisible()
}

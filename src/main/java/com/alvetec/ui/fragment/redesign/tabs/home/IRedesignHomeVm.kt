/*
 * Declares the contract for the home tab view model. It exposes flows for the selected handbook
 * filter paired with an optional id, the available filters, the count of new messages and a
 * new-interactions flag, along with click, category-selection and visibility callbacks.
 */
package com.alvetec.ui.fragment.redesign.tabs.home

import com.alvetec.domain.domain.model.handbook.HandbookFilterType
import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel
import kotlinx.coroutines.flow.Flow

interface IRedesignHomeVm : IBaseGroupieViewModel {
    val selectFilterFlow: Flow<Pair<HandbookFilterType, Long?>>
    val filters: Flow<List<HandbookFilterType>>
    val newMessagesCountFlow: Flow<Int>
    val hasNewInteractionsFlow: Flow<Boolean>

    fun onInteractionsClick()
    fun onSearchClick()
    fun onCategorySelected(type: HandbookFilterType)
    fun onChatsClick()
    fun onHomeVisible()
}

/*
 * Filters view model contract: clear and show-results button actions over the base groupie
 * contract.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.filters.all

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface IRedesignExploreFiltersAllVm : IBaseGroupieViewModel {
    fun onClearFiltersClick()
    /**
     * Called from the show-results button's click listener.
     */
    fun onShowResultsClick()
}

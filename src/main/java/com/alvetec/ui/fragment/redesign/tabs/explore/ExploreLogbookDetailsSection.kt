package com.alvetec.ui.fragment.redesign.tabs.explore

import com.alvetec.domain.repositories.RedesignExploreRepo
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.ExploreLogbookFilterItem
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.ExploreLogbookFilterState
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.resources.AppResources
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The vehicle filter row of the Logbooks tab: opens the catalog filters, clears the applied filter
 * and follows or unfollows the chosen make, model or generation.
 */
class ExploreLogbookDetailsSection(
    viewModelScope: CoroutineScope,
    errorsHandler: CoroutineExceptionHandler,
    private val appNavigator: AppNavigator,
    exploreRepo: RedesignExploreRepo,
    private val appResources: AppResources
) : CatalogHandbookFilterSection(
    viewModelScope = viewModelScope,
    errorsHandler = errorsHandler,
    exploreRepo = exploreRepo
) {

    private val filterItem = ExploreLogbookFilterItem(
        filterState = exploreRepo.lastAppliedFilterFlow.value,
        appResources = appResources,
        isUserAuthenticated = { exploreRepo.isUserAuthenticated() },
        isFollowInProgress = { exploreRepo.mmgSubscriptionInProgress.value },
        onFiltersClick = { appNavigator.toExploreFiltersAll() },
        onClearClick = {
            viewModelScope.launch(errorsHandler) {
                exploreRepo.resetFilter()
                exploreRepo.applyFilter()
            }
        },
        onFollowClick = { currentlyFollowing ->
            viewModelScope.launch(errorsHandler) {
                if (currentlyFollowing) exploreRepo.unfollowActiveMmg() else exploreRepo.followActiveMmg()
            }
        }
    )

    init {
        add(filterItem)
        // The follow button is disabled while a follow request runs.
        viewModelScope.launch(errorsHandler) {
            exploreRepo.mmgSubscriptionInProgress.collectLatest { filterItem.notifyChanged() }
        }
    }

    override fun onFilterApplied(filter: ExploreLogbookFilterState) {
        // The base class may call this before filterItem is set.
        @Suppress("SENSELESS_COMPARISON")
        if (filterItem == null) return
        filterItem.filterState = filter
        filterItem.notifyChanged()
    }
}

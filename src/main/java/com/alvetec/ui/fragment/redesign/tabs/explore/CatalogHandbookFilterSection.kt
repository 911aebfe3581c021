package com.alvetec.ui.fragment.redesign.tabs.explore

import com.alvetec.domain.repositories.RedesignExploreRepo
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.ExploreLogbookFilterState
import com.xwray.groupie.Section
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

abstract class CatalogHandbookFilterSection(
    protected val viewModelScope: CoroutineScope,
    protected val errorsHandler: CoroutineExceptionHandler,
    protected val exploreRepo: RedesignExploreRepo
) : Section() {

    init {
        // Errors from the filter flow or from onFilterApplied go to errorsHandler.
        viewModelScope.launch(errorsHandler) {
            // The subscription starts in this constructor and lasts as long as viewModelScope.
            exploreRepo.lastAppliedFilterFlow.collectLatest { state ->
                onFilterApplied(state)
            }
        }
    }

    /**
     * Can be called before a subclass finishes constructing if the scope runs the launch
     * immediately.
     */
    protected abstract fun onFilterApplied(filter: ExploreLogbookFilterState)
}

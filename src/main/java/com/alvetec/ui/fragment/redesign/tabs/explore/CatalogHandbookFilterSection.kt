package com.alvetec.ui.fragment.redesign.tabs.explore

import com.alvetec.domain.repositories.RedesignExploreRepo
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.ExploreLogbookFilterState
import com.xwray.groupie.Section
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

abstract class CatalogHandbookFilterSection(
    protected val viewModelScope: CoroutineScope,
    protected val errorsHandler: CoroutineExceptionHandler,
    protected val exploreRepo: RedesignExploreRepo
) : Section() {

    init {
        // Errors from the filter flow or from onFilterApplied go to errorsHandler.
        viewModelScope.launch(errorsHandler) {
            // Let the constructor chain finish before the first state is delivered.
            yield()
            // The subscription is launched in this constructor and lasts as long as viewModelScope.
            exploreRepo.lastAppliedFilterFlow.collectLatest { state ->
                onFilterApplied(state)
            }
        }
    }

    /**
     * Called after construction has finished, even if the scope runs the launch immediately.
     */
    protected abstract fun onFilterApplied(filter: ExploreLogbookFilterState)
}

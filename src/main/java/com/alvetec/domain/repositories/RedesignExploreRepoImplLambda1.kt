package com.alvetec.domain.repositories

import com.alvetec.ui.fragment.redesign.tabs.explore.filters.ExploreLogbookFilterState

/**
 * Resets the current filter, then the last applied one, to NotSelected.
 */
internal suspend fun RedesignExploreRepoImpl.emitNotSelectedFilters1() {
    filterFlow.emit(
        ExploreLogbookFilterState.NotSelected
    )
    lastAppliedFilterFlow.emit(
        ExploreLogbookFilterState.NotSelected
    )
}

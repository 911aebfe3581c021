/*
 * Rebuilds an owner-ratings section each time a logbook filter is applied. Old content and header
 * are dropped first. Only a Selected filter whose gen yields a ratings list gets a divider header
 * and one ratings block with the review count. The section hides itself when empty, and
 * onBlocksChanged fires after every rebuild so the owner can refresh.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore

import com.alvetec.domain.repositories.RedesignExploreRepo
import com.alvetec.ui.adapter.redesign.CatalogOwnerRatingsBlockItem
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.ExploreLogbookFilterState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

class ExploreOwnerRatingsSection(
    viewModelScope: CoroutineScope,
    errorsHandler: CoroutineExceptionHandler,
    exploreRepo: RedesignExploreRepo
) : CatalogHandbookFilterSection(viewModelScope, errorsHandler, exploreRepo) {

    var onBlocksChanged: (() -> Unit)? = null

    init {
        setHideWhenEmpty(true)
    }

    override fun onFilterApplied(filter: ExploreLogbookFilterState) {
        clear()
        removeHeader()

        val selected = filter as? ExploreLogbookFilterState.Selected
        val gen = selected?.filter?.gen
        val ratings = gen?.ownerRating?.rateOwnList()
        // Any other filter, a missing gen or a missing ratings list leaves the section empty and
        // hidden, but listeners are still notified.
        if (gen == null || ratings == null) {
            onBlocksChanged?.invoke()
            return
        }

        setHeader(
            ExploreLogbookDivider.horizontal()
        )

        add(
            CatalogOwnerRatingsBlockItem(
                gen.reviewsCount,
                ratings
            )
        )
        onBlocksChanged?.invoke()
    }
}

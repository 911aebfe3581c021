package com.alvetec.ui.fragment.redesign.tabs.explore

import com.alvetec.R
import com.alvetec.domain.repositories.RedesignExploreRepo
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.redesign.CatalogHandbookPreviewItem
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.ExploreLogbookFilterState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the handbook preview for the selected logbook filter of the
 * [CatalogHandbookFilterSection]. The section is hidden while it has no content.
 */
class CatalogLogbookDescriptionSection(
    viewModelScope: CoroutineScope,
    errorsHandler: CoroutineExceptionHandler,
    exploreRepo: RedesignExploreRepo,
) : CatalogHandbookFilterSection(
    viewModelScope = viewModelScope,
    errorsHandler = errorsHandler,
    exploreRepo = exploreRepo,
) {

    /** Invoked after the section's content has been rebuilt for a selected filter. */
    var onBlocksChanged: (() -> Unit)? = null

    init {
        // With hide-when-empty on, each clear() below hides the whole section until new items are
        // added.
        setHideWhenEmpty(true)
    }

    override fun onFilterApplied(filter: ExploreLogbookFilterState) {
        when (filter) {
            ExploreLogbookFilterState.NotSelected -> {
                clear()
            }
            is ExploreLogbookFilterState.Selected -> {
                val preview = filter.filter.toHandbookPreview()
                // A selected filter with no preview still clears the old one, so a previous
                // filter's preview never stays on screen.
                if (preview == null) {
                    clear()
                    onBlocksChanged?.invoke()
                    return
                }
                // Clearing first keeps repeated selections from stacking duplicate previews.
                clear()
                // The two spacers frame the preview with different margins above and below.
                add(EmptySpaceItem(R.dimen.redesign_default_margin))
                add(CatalogHandbookPreviewItem(preview))
                add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
                // Re-measure after content changes.
                onBlocksChanged?.invoke()
            }
        }
    }
}

/*
 * Emits a popular-filter request into selectFilterFlow.
 */
package com.alvetec.ui.fragment.redesign.tabs.home

import com.alvetec.domain.domain.model.handbook.HandbookFilterType

private suspend fun RedesignHomeVm.emitPopularFilterSelection() {
    // The timestamp makes each repeated request an unequal pair.
    selectFilterFlow.emit(
        HandbookFilterType.popularFilter to System.currentTimeMillis()
    )
}

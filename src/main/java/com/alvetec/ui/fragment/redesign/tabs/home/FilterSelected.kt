/*
 * Handles a filter choice by launching category init and showing suggested logbooks.
 */
package com.alvetec.ui.fragment.redesign.tabs.home

import com.alvetec.domain.domain.model.handbook.HandbookFilterType

private suspend fun RedesignHomeVm.onFilterSelected(filter: HandbookFilterType?) {
    launchInitCategory()
    showSuggestedLogbooksInSection()
    // Only the all filter, matched by value, tries the promo.
    if (filter?.value == HandbookFilterType.allFilter.value) tryShowLogbookPromo()
}

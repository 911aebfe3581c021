/*
 * Bundles catalog handbook content and works out which tabs it can fill; availableTabs keeps each
 * TAB_ORDER entry whose backing field passes its check, and hasAnyTab tests that list for
 * emptiness.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore

import com.alvetec.domain.repositories.catalog.CatalogInfo
import com.alvetec.domain.repositories.catalog.CatalogStatistics
import com.alvetec.domain.repositories.catalog.CatalogTrim

data class CatalogHandbookFullInfo(
    val about: String? = null,
    val info: List<CatalogInfo> = emptyList(),
    val statistics: CatalogStatistics? = null,
    val trims: List<CatalogTrim> = emptyList(),
    val aboutDialogTitle: String = "About"
) {

    // Tabs in display order that have content to show
    fun availableTabs(): List<String> {
        return TAB_ORDER.filter { tab ->
            when (tab) {
                // Info needs at least INFO_MIN_COUNT entries, so five entries give no Info tab.
                TAB_INFO -> info.size >= INFO_MIN_COUNT
                TAB_ABOUT -> !about.isNullOrBlank()
                // Null statistics count as empty, like statistics whose hasAny is false.
                TAB_STATS -> statistics?.hasAny() == true
                TAB_TRIMS -> trims.isNotEmpty()
                else -> false
            }
        }
    }

    fun hasAnyTab(): Boolean = availableTabs().isNotEmpty()

    companion object {
        const val TAB_ABOUT = "About"
        const val TAB_STATS = "Stats"
        const val TAB_INFO = "Info"
        const val TAB_TRIMS = "Trims"

        const val INFO_MIN_COUNT = 6
        const val TRIMS_PREVIEW_COUNT = 5

        val TAB_ORDER = listOf(TAB_ABOUT, TAB_STATS, TAB_INFO, TAB_TRIMS)
    }
}

/*
 * A groupie section that shows the handbook tabs for the current explore filter: a divider header,
 * a spacer, a chip row and a nested section holding the selected tab's content. onFilterApplied
 * stores the filter and its derived full info, then rebuildContent replaces every child. Chip taps
 * and See all rebuild only the nested section. onBlocksChanged tells the owner when the section's
 * blocks change, and hideWhenEmpty keeps the section out of view while it has no children.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore

import com.alvetec.R
import com.alvetec.domain.repositories.RedesignExploreRepo
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.redesign.CatalogStatisticsRowItem
import com.alvetec.ui.adapter.redesign.CatalogTrimsBlockItem
import com.alvetec.ui.adapter.redesign.SelectableChipsItem
import com.alvetec.ui.adapter.redesign.TextBodyWithSeeMoreItem
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.CatalogFilterMakeModelGenData
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.ExploreLogbookFilterState
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.trimDetailScreenTitle
import com.alvetec.ui.fragment.redesign.tabs.explore.info.CatalogHandbookInfoCarousel
import com.alvetec.ui.fragment.redesign.tabs.explore.info.CatalogHandbookTrimSheets
import com.alvetec.ui.navigation.AppNavigator
import com.xwray.groupie.Group
import com.xwray.groupie.Section
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

class CatalogHandbookTabsSection(
    viewModelScope: CoroutineScope,
    errorsHandler: CoroutineExceptionHandler,
    private val appNavigator: AppNavigator,
    exploreRepo: RedesignExploreRepo,
) : CatalogHandbookFilterSection(viewModelScope, errorsHandler, exploreRepo) {

    /**
     * Set by the owner to refresh its layout. It fires after a filter change and after trims
     * expand, but not on chip switches.
     */
    var onBlocksChanged: (() -> Unit)? = null

    /**
     * Holds a label from availableTabs; rebuildTabContent matches it against four fixed strings.
     */
    private var selectedTab: String = ""
    private var fullInfo: CatalogHandbookFullInfo? = null
    private var filterData: CatalogFilterMakeModelGenData? = null
    /**
     * Survives chip switches, so trims stay expanded when the user leaves the tab and returns;
     * only a filter change resets it.
     */
    private var isTrimsExpanded: Boolean = false
    private val infoCarousel = CatalogHandbookInfoCarousel()
    private val tabContentSection = Section()

    init {
        setHideWhenEmpty(true)
    }

    override fun onFilterApplied(filter: ExploreLogbookFilterState) {
        when (filter) {
            // Clearing the section with no children hides it through hideWhenEmpty.
            ExploreLogbookFilterState.NotSelected -> {
                fullInfo = null
                filterData = null
                isTrimsExpanded = false
                clear()
                removeHeader()
                onBlocksChanged?.invoke()
            }

            is ExploreLogbookFilterState.Selected -> {
                filterData = filter.filter
                // A null result, or one without tabs, makes rebuildContent leave the section
                // empty.
                fullInfo = filter.filter.toHandbookFullInfo()
                isTrimsExpanded = false
                rebuildContent()
            }
        }
    }

    /**
     * Rebuilds from scratch, so the chips reset to the first tab and trims collapse.
     */
    private fun rebuildContent() {
        clear()
        removeHeader()
        isTrimsExpanded = false

        val info = fullInfo
        if (info == null || !info.hasAnyTab()) {
            onBlocksChanged?.invoke()
            return
        }

        setHeader(ExploreLogbookDivider.horizontal())
        val tabs = info.availableTabs()
        // Starts on the first available tab; with an empty tab list the label is empty and no
        // content matches.
        selectedTab = tabs.firstOrNull().orEmpty()

        val chipsItem = SelectableChipsItem(
            chips = tabs,
            selectedChip = selectedTab,
            onChipSelected = { tab ->
                selectedTab = tab
                rebuildTabContent(info)
            }
        )

        add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
        add(chipsItem)
        // The nested section stays in place, so a tab switch replaces only its items and keeps the
        // chip row.
        add(tabContentSection)
        rebuildTabContent(info)

        onBlocksChanged?.invoke()
    }

    private fun rebuildTabContent(info: CatalogHandbookFullInfo) {
        tabContentSection.clear()
        // A label outside these four strings gives no content, just the chip row.
        val items: List<Group> = when (selectedTab) {
            "Info" -> buildInfoTab(info)
            "About" -> buildAboutTab(info)
            "Stats" -> buildStatsTab(info)
            "Trims" -> buildTrimsTab(info)
            else -> emptyList()
        }
        tabContentSection.addAll(items)
    }

    private fun buildInfoTab(info: CatalogHandbookFullInfo): List<Group> {
        if (info.info.isEmpty()) return emptyList()
        // The single carousel instance is refilled on each visit to the Info tab.
        infoCarousel.setItems(info.info)
        return buildList {
            add(EmptySpaceItem(R.dimen.redesign_default_margin_1_4))
            addAll(infoCarousel.asGroups())
        }
    }

    private fun buildAboutTab(info: CatalogHandbookFullInfo): List<Group> {
        val about = info.about ?: return emptyList()
        return listOf(
            EmptySpaceItem(R.dimen.redesign_default_margin_1_4),
            TextBodyWithSeeMoreItem(about) {
                // The dialog shows the full text under the level-specific title from the full
                // info.
                appNavigator.showLongTextBottomSheetDialog(
                    title = info.aboutDialogTitle,
                    text = about
                )
            }
        )
    }

    private fun buildStatsTab(info: CatalogHandbookFullInfo): List<Group> {
        val stats = info.statistics ?: return emptyList()
        // Statistics that exist but hold nothing are treated like missing ones.
        if (!stats.hasAny()) return emptyList()

        // A Euro NCAP entry without content is passed as null rather than as an empty block.
        val euroNcap = stats.euroNcap?.takeIf { it.hasContent() }
        val cards = stats.statCards()

        return listOf(
            EmptySpaceItem(R.dimen.redesign_default_margin_1_4),
            CatalogStatisticsRowItem(
                appNavigator = appNavigator,
                euroNcap = euroNcap,
                cards = cards
            )
        )
    }

    private fun buildTrimsTab(info: CatalogHandbookFullInfo): List<Group> {
        val trims = info.trims
        if (trims.isEmpty()) return emptyList()

        // Computed once per build, so trim taps use the title for the filter active when the tab
        // was built.
        val detailScreenTitle = filterData?.trimDetailScreenTitle().orEmpty()
        val collapsedCount = CatalogHandbookFullInfo.TRIMS_PREVIEW_COUNT
        // With 10 trims, the collapsed block gets TRIMS_PREVIEW_COUNT as its limit; after See all
        // the limit becomes 10, the full list.
        val previewLimit = if (isTrimsExpanded) trims.size else collapsedCount

        return listOf(
            EmptySpaceItem(R.dimen.redesign_default_margin_1_4),
            CatalogTrimsBlockItem(
                trims = trims,
                previewCount = previewLimit,
                onSeeAllClick = {
                    if (!isTrimsExpanded) {
                        // The guard makes repeated See all taps do nothing once expanded, and the
                        // rebuild replaces the block with the full list.
                        isTrimsExpanded = true
                        rebuildTabContent(info)
                        onBlocksChanged?.invoke()
                    }
                },
                onTrimClick = { trim ->
                    CatalogHandbookTrimSheets.openTrimDetail(appNavigator, detailScreenTitle, trim)
                }
            )
        )
    }
}

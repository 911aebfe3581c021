/*
 * Builds the logbooks explore screen as one Groupie section made of child sections: a filter
 * block, a logbook description, a suggested-authors slider, platform statistics, handbook tabs,
 * owner ratings and feed tabs. All children share the same coroutine scope, error handler and
 * explore repository. The repository's lastAppliedFilterFlow drives the screen: each applied
 * filter toggles the statistics block, refreshes the feed tabs and re-checks a divider that
 * depends on whether the handbook or ratings blocks have content. The feed loaders read the
 * filter's current value each time they run, so any load after a filter change uses the new
 * filter.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.domain.domain.model.posts.PostFeedType
import com.alvetec.domain.domain.model.posts.PostsList
import com.alvetec.domain.repositories.RedesignExploreRepo
import com.alvetec.ui.adapter.TabsItemTab
import com.alvetec.ui.fragment.profile.PostActionsHandler
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.ExploreLogbookFilterState
import com.alvetec.ui.fragment.redesign.tabs.home.SuggestAuthorsSection
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.resources.AppResources
import com.xwray.groupie.Section
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ExploreLogbooksSection(
    val viewModelScope: CoroutineScope,
    val errorsHandler: CoroutineExceptionHandler,
    val appNavigator: AppNavigator,
    val exploreRepo: RedesignExploreRepo,
    val postActionsHandler: PostActionsHandler,
    val appResources: AppResources,
    val onFollowAuthor: ((Author) -> Unit)? = null,
    val isPromoteAvailable: () -> Boolean = { true },
) : Section() {

    private val filterSection = ExploreLogbookDetailsSection(
        viewModelScope = viewModelScope,
        errorsHandler = errorsHandler,
        appNavigator = appNavigator,
        exploreRepo = exploreRepo,
        appResources = appResources
    )

    private val logbookDetailsItem = CatalogLogbookDescriptionSection(
        viewModelScope = viewModelScope,
        errorsHandler = errorsHandler,
        exploreRepo = exploreRepo
    )
    private val handbookTabsSection = CatalogHandbookTabsSection(
        viewModelScope = viewModelScope,
        errorsHandler = errorsHandler,
        appNavigator = appNavigator,
        exploreRepo = exploreRepo
    )

    private val ownerRatingsSection = ExploreOwnerRatingsSection(
        viewModelScope = viewModelScope,
        errorsHandler = errorsHandler,
        exploreRepo = exploreRepo
    )

    private val platformStatisticsSection = ExplorePlatformStatisticsSection(
        viewModelScope = viewModelScope,
        errorsHandler = errorsHandler,
        loadStatistics = { exploreRepo.getExplorePlatformStatistics() }
    )

    // The popular and new loaders pass a filter only when at least one of make, model or gen is
    // set, and null otherwise, so a Selected filter with all three null loads the same as no
    // filter; each request asks for 20 items.
    private val feedTabs = ExploreFeedTabSection(
        config = ExploreFeedTabConfig(
            slug = "logbooks",
            popularChip = "Promoted logbooks",
            newChip = "New logbooks",
            topTab = TabsItemTab("Top logbooks", 1),
            postsTab = TabsItemTab("Posts", 2),
            postFeedType = PostFeedType.EXPLORE_LOGBOOKS,
            addDividerOnSlider = false,
            addSpaceBeforeTabs = false,
            loadPopular = {
                exploreRepo.getPopularLogbooks(
                    (exploreRepo.lastAppliedFilterFlow.value as? ExploreLogbookFilterState.Selected)?.filter
                        ?.takeIf { it.make != null || it.model != null || it.gen != null },
                    20
                )
            },
            loadNew = {
                exploreRepo.getNewLogbooks(
                    (exploreRepo.lastAppliedFilterFlow.value as? ExploreLogbookFilterState.Selected)?.filter
                        ?.takeIf { it.make != null || it.model != null || it.gen != null },
                    20
                )
            },
            loadTopPage = ::loadTopLogbooks,
            loadPostsPage = ::getLogbooksPosts,
            promoteTitle = "Promote your logbook with boost",
            onPromoteClick = { appNavigator.toBoostList("catalog", "logbook") },
            isPromoteAvailable = isPromoteAvailable
        ),
        viewModelScope = viewModelScope,
        errorsHandler = errorsHandler,
        appNavigator = appNavigator,
        postActionsHandler = postActionsHandler,
        onFollowAuthor = onFollowAuthor
    )

    // The order of the add and attach calls sets the on-screen order, with the slider after the
    // description and the feed tabs last.
    init {
        clear()

        add(filterSection)
        add(logbookDetailsItem)

        feedTabs.attachSlider(this)

        add(platformStatisticsSection)
        add(handbookTabsSection)
        add(ownerRatingsSection)

        feedTabs.attachTabs(this)

        // The divider depends on the child sections' group counts, so it is recomputed whenever
        // any of these blocks reports a change in its content.
        logbookDetailsItem.onBlocksChanged = { updateAsiBottomDivider() }
        handbookTabsSection.onBlocksChanged = { updateAsiBottomDivider() }
        ownerRatingsSection.onBlocksChanged = { updateAsiBottomDivider() }

        // Sets the statistics block and the divider from the current filter right away, before the
        // flow collector below is started.
        updatePlatformStatisticsVisibility(exploreRepo.lastAppliedFilterFlow.value)
        updateAsiBottomDivider()

        // Failures while handling a filter go to errorsHandler, and each filter value re-runs
        // applyFilterData.
        viewModelScope.launch(errorsHandler) {
            exploreRepo.lastAppliedFilterFlow.collectLatest { appliedFilter ->
                applyFilterData(appliedFilter)
            }
        }
    }

    // Exposes the slider owned by the feed tabs so that callers outside this section can reach it.
    fun getSliderSection(): SuggestAuthorsSection = feedTabs.sliderSection

    private fun applyFilterData(appliedFilter: ExploreLogbookFilterState) {
        updatePlatformStatisticsVisibility(appliedFilter)
        feedTabs.refresh()
        updateAsiBottomDivider()
    }

    // The divider shows when either block has at least one group. For example, 0 handbook groups
    // and 2 rating groups shows it, while 0 and 0 hides it.
    private fun updateAsiBottomDivider() {
        val hasAsiBlock = handbookTabsSection.groupCount > 0
        val hasRatingsBlock = ownerRatingsSection.groupCount > 0
        feedTabs.setAsiBottomDividerVisible(hasAsiBlock || hasRatingsBlock)
    }

    // Statistics show when no filter is applied or when the applied filter has no make. A filter
    // with only a model still shows them, and one with a make clears the block.
    private fun updatePlatformStatisticsVisibility(filter: ExploreLogbookFilterState) {
        val shouldShow = when (filter) {
            is ExploreLogbookFilterState.Selected -> filter.filter.make == null
            ExploreLogbookFilterState.NotSelected -> true
        }

        if (shouldShow) {
            platformStatisticsSection.load()
        } else {
            platformStatisticsSection.clear()
        }
    }

    // Picks the unfiltered or the filtered top-logbooks request from the filter at call time, and
    // passes the page number through unchanged.
    private suspend fun loadTopLogbooks(page: Int): AuthorsList {
        return when (val filterValue = exploreRepo.lastAppliedFilterFlow.value) {
            ExploreLogbookFilterState.NotSelected -> exploreRepo.getTopLogbooks(page)
            is ExploreLogbookFilterState.Selected -> exploreRepo.getTopLogbooksByFilter(
                filter = filterValue.filter,
                page = page
            )
        }
    }

    // Both branches make the same request, and the no-filter case sends a null filter.
    private suspend fun getLogbooksPosts(page: Int): PostsList {
        return when (val filterValue = exploreRepo.lastAppliedFilterFlow.value) {
            ExploreLogbookFilterState.NotSelected -> exploreRepo.getLogbooksPostsByFilter(
                filter = null,
                page = page
            )

            is ExploreLogbookFilterState.Selected -> exploreRepo.getLogbooksPostsByFilter(
                filter = filterValue.filter,
                page = page
            )
        }
    }

    // Unlike a filter change, a manual refresh also reloads the slider's authors.
    fun refresh() {
        updatePlatformStatisticsVisibility(exploreRepo.lastAppliedFilterFlow.value)
        feedTabs.sliderSection.loadAuthors()
        feedTabs.refresh()
    }

    // Passes the end-of-list signal to the feed tabs, which own the paging.
    fun onRecyclerEnd() {
        feedTabs.onRecyclerEnd()
    }
}

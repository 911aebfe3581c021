/*
 * Builds the authors explore mode by handing all content to a single ExploreFeedTabSection
 * configured with author loaders, chip labels and tab ids. The init block fills this section from
 * that object, and refresh, onRecyclerEnd and getSliderSection all forward to the same instance,
 * so its state is the only state here.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.posts.PostFeedType
import com.alvetec.domain.repositories.RedesignExploreRepo
import com.alvetec.ui.adapter.TabsItemTab
import com.alvetec.ui.fragment.profile.PostActionsHandler
import com.alvetec.ui.fragment.redesign.tabs.home.SuggestAuthorsSection
import com.alvetec.ui.navigation.AppNavigator
import com.xwray.groupie.Section
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Section for the AUTHORS explore mode.
 * Uses: Promoted/New tabs for slider authors, Top authors + Posts tabs for the feed.
 */
class ExploreAuthorsSection(
    val viewModelScope: CoroutineScope,
    val errorsHandler: CoroutineExceptionHandler,
    val appNavigator: AppNavigator,
    val exploreRepo: RedesignExploreRepo,
    val postActionsHandler: PostActionsHandler,
    val onFollowAuthor: ((Author) -> Unit)? = null,
    val isPromoteAvailable: () -> Boolean = { true },
) : Section() {

    // The Promoted and New slider lists each request 20 authors, while the Top authors and Posts
    // tabs load by offset.
    private val feedTabs = ExploreFeedTabSection(
        ExploreFeedTabConfig(
            slug = "authors",
            popularChip = "Promoted",
            newChip = "New",
            topTab = TabsItemTab("Top authors", 5),
            postsTab = TabsItemTab("Posts", 6),
            postFeedType = PostFeedType.EXPLORE_AUTHORS,
            addDividerOnSlider = true,
            addSpaceBeforeTabs = true,
            loadPopular = { exploreRepo.getPopularAuthors(20) },
            loadNew = { exploreRepo.getNewAuthors(20) },
            loadTopPage = { offset -> exploreRepo.getTopAuthors(offset) },
            loadPostsPage = { offset -> exploreRepo.getAuthorsPosts(offset) },
            promoteTitle = "Promote your profile with boost",
            onPromoteClick = { appNavigator.toBoostList("catalog", "user") },
            isPromoteAvailable = isPromoteAvailable,
        ),
        viewModelScope, errorsHandler, appNavigator, postActionsHandler, onFollowAuthor,
    )

    // Runs after feedTabs is created, because Kotlin runs property initializers and init blocks in
    // declaration order.
    init {
        // Empties the section first so it holds only what feedTabs adds.
        clear()
        feedTabs.addStandaloneTo(this)
    }

    fun getSliderSection(): SuggestAuthorsSection = feedTabs.sliderSection

    fun refresh() = feedTabs.refresh()

    // Passes the end-of-list signal to feedTabs, whose tab loaders take an offset.
    fun onRecyclerEnd() = feedTabs.onRecyclerEnd()
}

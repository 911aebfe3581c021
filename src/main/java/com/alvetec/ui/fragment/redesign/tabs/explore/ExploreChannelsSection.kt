/*
 * Presents the explore channels feed by configuring a shared feed-tab section with channel
 * loaders, labels and a boost promotion action, then mounting that section's content into this
 * one. Refresh and end-of-list events are only forwarded, so all loading state lives in the inner
 * section.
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

class ExploreChannelsSection(
    val viewModelScope: CoroutineScope,
    val errorsHandler: CoroutineExceptionHandler,
    val appNavigator: AppNavigator,
    val exploreRepo: RedesignExploreRepo,
    val postActionsHandler: PostActionsHandler,
    val onFollowAuthor: ((Author) -> Unit)? = null,
    val isPromoteAvailable: () -> Boolean = { true }
) : Section() {
    // Popular and new chips each request 20 channels, while the top and posts tabs get an offset
    // from the inner section per page; the promote entry opens the boost catalog for channels.
    private val feedTabs = ExploreFeedTabSection(
        ExploreFeedTabConfig(
            slug = "channels",
            popularChip = "Promoted",
            newChip = "New",
            topTab = TabsItemTab("Top channels", 3),
            postsTab = TabsItemTab("Posts", 4),
            postFeedType = PostFeedType.EXPLORE_CHANNELS,
            addDividerOnSlider = true,
            addSpaceBeforeTabs = true,
            loadPopular = { exploreRepo.getPopularChannels(20) },
            loadNew = { exploreRepo.getNewChannels(20) },
            loadTopPage = { offset -> exploreRepo.getTopChannels(offset) },
            loadPostsPage = { offset -> exploreRepo.getChannelsPosts(offset) },
            promoteTitle = "Promote your channel with boost",
            onPromoteClick = { appNavigator.toBoostList(mode = "catalog", category = "channel") },
            isPromoteAvailable = isPromoteAvailable
        ),
        viewModelScope,
        errorsHandler,
        appNavigator,
        postActionsHandler,
        onFollowAuthor
    )

    init {
        // Runs after feedTabs is built, because property initializers run before this block in
        // declaration order; clearing first leaves only the feed tab's groups here.
        clear()
        feedTabs.addStandaloneTo(this)
    }

    // Read on each access, so it returns whatever slider the inner section currently holds.
    val sliderSection: SuggestAuthorsSection
        get() = feedTabs.sliderSection

    fun refresh() {
        feedTabs.refresh()
    }

    fun onRecyclerEnd() {
        feedTabs.onRecyclerEnd()
    }
}

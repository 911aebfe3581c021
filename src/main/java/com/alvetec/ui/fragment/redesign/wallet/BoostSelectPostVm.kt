/*
 * Lets the user pick one of an author's posts or videos as the target of a boost, then activates
 * it. init stores the boost code and author slug, sets up the screen chrome and starts load. load
 * checks that the code is in the catalog's available items and fetches regular posts and shorts in
 * parallel. The screen then shows a tabs section above a list section, and the Posts or Videos tab
 * filters which items appear. Tapping an item records selectedPostId, which enables the action
 * button; onActionClick activates the boost for that post.
 */
package com.alvetec.ui.fragment.redesign.wallet

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostType
import com.alvetec.domain.domain.model.wallet.BoostCatalogItem
import com.alvetec.domain.domain.usecase.PostsUseCase
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.domain.repositories.wallet.BoostsRepository
import com.alvetec.domain.wallet.MPointsBalanceStore
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.TabsItem
import com.alvetec.ui.adapter.TabsItemTab
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.errors.ErrorCardItem
import com.alvetec.ui.adapter.wallet.BoostSelectPostRowItem
import com.alvetec.ui.adapter.wallet.BoostSelectPostVideoItem
import com.alvetec.ui.fragment.base.groupie.action.ActionButtonState
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionVm
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.resources.AppResources
import com.xwray.groupie.Section
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** Selects a specific post or video for a post-targeted boost. */
class BoostSelectPostVm(
    private val appNavigator: AppNavigator,
    private val appResources: AppResources,
    private val boostsRepository: BoostsRepository,
    private val authorRepo: RedesignAuthorRepo,
    private val postsUseCase: PostsUseCase,
    private val balanceStore: MPointsBalanceStore,
) : BaseGroupieWithActionVm() {

    /**
     * Tab ids. TAB_POSTS maps to tab index 0 and TAB_VIDEOS to index 1.
     */
    companion object {
        private const val TAB_POSTS = 1
        private const val TAB_VIDEOS = 2
    }

    /**
     * Both stay empty until init is called, and load reads them, so init must run first.
     */
    private var boostCode: String = ""
    private var authorSlug: String = ""
    /**
     * Set only after the catalog lookup succeeds; onActionClick does nothing while it is null.
     */
    private var catalogItem: BoostCatalogItem? = null
    /**
     * Regular posts followed by shorts; each tab shows a filtered view of this list.
     */
    private var posts: List<Post> = emptyList()

    private var selectedTabId: Int = TAB_POSTS
    private var tabToSelectIndex: Int = 0
    /**
     * Stays null until the user taps an item. While it is null the action button shows
     * FAKE_DISABLED.
     */
    private var selectedPostId: Int? = null

    private val tabsSection = Section()
    private val listSection = Section()

    private val tabPosts by lazy {
        TabsItemTab(appResources.getString(R.string.boost_select_posts_chip), TAB_POSTS)
    }
    private val tabVideos by lazy {
        TabsItemTab(appResources.getString(R.string.boost_select_videos_chip), TAB_VIDEOS)
    }
    /**
     * Created on first access with the tabToSelectIndex value at that moment, so later tab changes
     * are pushed through setTabToSelect.
     */
    private val tabsItem by lazy {
        TabsItem("boost-select-post", listOf(tabPosts, tabVideos), { _, tab -> onTabSelected(tab) }, tabToSelectIndex, true)
    }

    /**
     * Resets the tab to Posts on every call, but not selectedPostId; renderList clears that only
     * if the post is missing from the shown list.
     */
    fun init(boostCodeArg: String, authorSlugArg: String) {
        boostCode = boostCodeArg
        authorSlug = authorSlugArg
        selectedTabId = TAB_POSTS
        tabToSelectIndex = 0
        screenSection.removeFooter()
        viewModelScope.launch {
            titleFlow.emit(appResources.getString(R.string.boost_select_post_title))
            navIconResFlow.emit(R.drawable.ic_navigation_back)
            actionNameFlow.emit(appResources.getString(R.string.boost_activate))
        }
        load()
    }

    private fun load() {
        viewModelScope.launch(snackBarErrorHandler) {
            screenSection.replaceAll(listOf(LoadingItem()))
            try {
                val catalog = boostsRepository.getCatalog()
                // Only codes in the available part of the catalog can be boosted; otherwise this
                // throws and the screen shows no posts.
                val item = catalog.available().firstOrNull { it.code == boostCode }
                    ?: error("Boost not available")
                catalogItem = item

                // If either request fails, coroutineScope cancels the other one and rethrows into
                // the catch below.
                val (regular, shorts) = coroutineScope {
                    val regular = async { authorRepo.getAuthorPosts(authorSlug, 1, 50).items }
                    val shorts = async { postsUseCase.getAuthorsShorts(authorSlug, 1, 50).items }
                    regular.await() to shorts.await()
                }
                // Example: 3 regular posts and 2 shorts give 5 posts; the Posts tab shows the 3
                // whose type is not SHORT.
                posts = regular + shorts
                renderScreen()
            } catch (e: Exception) {
                // The loading item is replaced before the error reaches snackBarErrorHandler.
                if (e !is CancellationException) renderScreen()
                throw e
            }
        }
    }

    private fun onTabSelected(tab: TabsItemTab) {
        // Tapping the tab that is already selected does nothing, so the scroll position is kept.
        if (selectedTabId == tab.id) return
        selectedTabId = tab.id
        tabToSelectIndex = if (tab.id == TAB_VIDEOS) 1 else 0
        tabsItem.setTabToSelect(tabToSelectIndex)
        renderList()
        doScrollToTop()
    }

    private fun filteredPosts(): List<Post> {
        val videos = selectedTabId == TAB_VIDEOS
        return posts.filter { if (videos) it.type == PostType.SHORT else it.type != PostType.SHORT }
    }

    /**
     * Rebuilds the screen from scratch, tabs section first and then list section, and scrolls back
     * to the top.
     */
    private fun renderScreen() {
        screenSection.clear()
        tabsItem.setTabToSelect(tabToSelectIndex)
        tabsSection.replaceAll(
            listOf(
                tabsItem,
                EmptySpaceItem(R.dimen.redesign_default_margin_3_4),
            ),
        )
        screenSection.add(tabsSection)
        screenSection.add(listSection)
        renderList()
        doScrollToTop()
    }

    /**
     * Example: the user selects a post on the Posts tab and then switches to Videos. That post is
     * not in the Videos list, so the selection is cleared and the button goes back to
     * FAKE_DISABLED.
     */
    private fun renderList() {
        val videos = selectedTabId == TAB_VIDEOS
        val list = filteredPosts()
        // Drop a selection that is not visible in the current tab
        if (selectedPostId != null && list.none { it.id == selectedPostId }) selectedPostId = null

        listSection.clear()
        if (list.isEmpty()) {
            listSection.add(ErrorCardItem(R.drawable.ic_error_no_content, appResources.getString(R.string.wallet_empty), true))
        } else if (videos) {
            listSection.addAll(list.map { post ->
                BoostSelectPostVideoItem(post, post.id == selectedPostId) { selectedPostId = it.id; renderList() }
            })
        } else {
            listSection.addAll(list.map { post ->
                BoostSelectPostRowItem(post, post.id == selectedPostId) { selectedPostId = it.id; renderList() }
            })
        }
        // The bottom spacer is added every time, even after the empty card.
        listSection.add(EmptySpaceItem(R.dimen.redesign_default_margin))

        viewModelScope.launch {
            // Pairing the state with the current time makes repeated emissions of the same state
            // unequal values.
            actionStateFlow.emit(System.currentTimeMillis() to if (selectedPostId != null) ActionButtonState.ACTIVE else ActionButtonState.FAKE_DISABLED)
        }
    }

    override fun onActionClick() {
        val postId = selectedPostId ?: return
        val item = catalogItem ?: return
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)
            try {
                // A new random UUID string is generated on every click.
                boostsRepository.activate(item.code, UUID.randomUUID().toString(), postId = postId)
                balanceStore.refresh()
                appNavigator.showSnack(appResources.getString(R.string.boost_activated_toast), SnackBarType.GREEN)
                // Opens the boost list on its "active" view, filtered by the category of the
                // activated boost.
                appNavigator.toBoostList("active", item.category.apiKey)
            } catch (e: ApiException) {
                // A 409 is shown as an insufficient-funds snack. Other ApiExceptions, and
                // exceptions of any other type, go to snackBarErrorHandler.
                if (e.code == 409) {
                    appNavigator.showSnack(appResources.getString(R.string.boost_insufficient_funds), SnackBarType.RED)
                } else throw e
            } finally {
                // Hides the loading state whether the activation succeeds or throws.
                isLoadingFlow.emit(false)
            }
        }
    }
}

/*
 * Builds an explore feed tab as Groupie content: an author slider, then a two-tab strip (top
 * authors and posts) with the selected tab's paginated section below it. The config supplies
 * labels, flags and page loaders, and the slider, top section and posts section all share one
 * coroutine scope and error handler. Picking a tab records its id, starts that section's load and
 * rebuilds the tabs content section with the strip and the chosen section. Hosts either call
 * attachSlider and attachTabs separately or call addStandaloneTo once, and attaching the tabs
 * selects the top tab.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore

import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.TabsItem
import com.alvetec.ui.adapter.TabsItemTab
import com.alvetec.ui.fragment.profile.PostActionsHandler
import com.alvetec.ui.fragment.redesign.tabs.home.SuggestAuthorsSection
import com.alvetec.ui.navigation.AppNavigator
import com.xwray.groupie.Group
import com.xwray.groupie.Section
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlin.math.max

/**
 * Групповая секция вкладки ленты: слайдер авторов + табы топа и постов с контентом.
 */
class ExploreFeedTabSection(
    private val config: ExploreFeedTabConfig,
    private val viewModelScope: CoroutineScope,
    private val errorsHandler: CoroutineExceptionHandler,
    private val appNavigator: AppNavigator,
    private val postActionsHandler: PostActionsHandler,
    /** Подписка на автора из слайдера; может отсутствовать. */
    private val onFollowAuthor: ((Author) -> Unit)? = null,
) {
    val sliderSection = SuggestAuthorsSection(
        viewModelScope = viewModelScope,
        errorsHandler = errorsHandler,
        popularChip = config.popularChip,
        newChip = config.newChip,
        selectedChip = config.popularChip,
        loadPopular = config.loadPopular,
        loadNew = config.loadNew,
        onAuthorClick = { appNavigator.navigateToAuthor(it) },
        addDivider = config.addDividerOnSlider,
        promoteTitle = config.promoteTitle,
        onPromoteClick = config.onPromoteClick,
        isPromoteAvailable = config.isPromoteAvailable,
        onFollowClick = onFollowAuthor,
    )

    /**
     * Decides which section rebuildTabsContent shows and which section onRecyclerEnd pages.
     */
    private var activeTabId = config.topTab.id
    /**
     * Stays -1 until the first tab selection, then holds 0 for top or 1 for posts.
     */
    private var lastSelectedTabIndex = -1

    private val asiBottomDivider = ExploreLogbookDivider.horizontal()

    /**
     * currentPosition is computed once, while lastSelectedTabIndex is still -1: max(-1, 1) - 1 =
     * 0, so the strip opens on the top tab, and later selections do not change this value.
     */
    private val tabsItem = TabsItem(
        slug = config.slug,
        tabs = listOf(config.topTab, config.postsTab),
        onTabSelected = { slug, tab -> onTabSelected(slug, tab) },
        currentPosition = max(lastSelectedTabIndex, 1) - 1,
    )

    /**
     * The footer adds a bottom margin after the tab content, and the header slot is kept for the
     * optional divider.
     */
    private val tabsContentSection = Section().apply {
        setFooter(EmptySpaceItem(R.dimen.redesign_default_margin))
    }

    /** Топ авторов (пагинация); смена видимости контента пересобирает содержимое табов. */
    private val topSection: TopAuthorsPaginationSection = TopAuthorsPaginationSection(
        viewModelScope = viewModelScope,
        errorsHandler = errorsHandler,
        appNavigator = appNavigator,
        onNewAuthorsPageRequested = config.loadTopPage,
    ).apply {
        // The hasContent flag is ignored, so any visibility change rebuilds the content for
        // whichever tab is currently active.
        onTopContentVisibilityChanged = { hasContent ->
            rebuildTabsContent()
        }
    }

    private val postsSection: PostsPaginationSection = PostsPaginationSection(
        viewModelScope = viewModelScope,
        errorsHandler = errorsHandler,
        postActionsHandler = postActionsHandler,
        postFeedType = config.postFeedType,
        onNewPostsPageRequested = config.loadPostsPage,
    )

    private var asiBottomDividerVisible = false

    /** Только слайдер с загрузкой популярных авторов. */
    fun attachSlider(host: Section) {
        host.add(sliderSection)
        sliderSection.loadAuthors(config.popularChip)
    }

    fun setAsiBottomDividerVisible(visible: Boolean) {
        // Returns early when the state is unchanged, so the header is not set or removed twice.
        if (asiBottomDividerVisible == visible) return
        asiBottomDividerVisible = visible
        if (visible) {
            tabsContentSection.setHeader(asiBottomDivider)
        } else {
            tabsContentSection.removeHeader()
        }
    }

    /** Только табы и контент вкладки. */
    fun attachTabs(host: Section) {
        if (config.addSpaceBeforeTabs) {
            host.add(EmptySpaceItem(R.dimen.redesign_default_margin))
        }
        host.add(tabsContentSection)
        onTabSelected("", config.topTab)
    }

    /**
     * The slug is not used here, which is why both attach methods pass an empty string.
     */
    private fun onTabSelected(slug: String, tab: TabsItemTab) {
        activeTabId = tab.id
        // An id matching neither tab keeps the previous index.
        lastSelectedTabIndex = when (tab.id) {
            config.topTab.id -> 0
            config.postsTab.id -> 1
            else -> lastSelectedTabIndex
        }
        // The load starts before the rebuild, and an unknown id loads nothing but still rebuilds,
        // which falls back to the top section.
        when (tab.id) {
            config.topTab.id -> topSection.loadData()
            config.postsTab.id -> postsSection.loadData()
        }
        rebuildTabsContent()
    }

    private fun rebuildTabsContent() {
        val content = when (activeTabId) {
            config.topTab.id -> topSection
            config.postsTab.id -> postsSection
            else -> topSection
        }
        // The strip always comes first, then the content, and the divider survives because it is
        // the section header, not a child.
        tabsContentSection.replaceAll(listOf(tabsItem, content))
    }

    /** Сброс чипа слайдера на популярный + перезагрузка топа и постов. */
    fun refresh() {
        sliderSection.updateSelectedChip(config.popularChip)
        topSection.refresh()
        postsSection.refresh()
    }

    /** Сброс чипа слайдера на популярный + перезагрузка только топа. */
    fun refreshTopAndSlider() {
        sliderSection.updateSelectedChip(config.popularChip)
        topSection.refresh()
    }

    /** Подгрузка следующей страницы активного таба. */
    fun onRecyclerEnd() {
        // Ids other than the two configured tabs request no page.
        when (activeTabId) {
            config.topTab.id -> topSection.onRecyclerEnd()
            config.postsTab.id -> postsSection.onRecyclerEnd()
        }
    }

    /**
     * Слайдер + табы с контентом — целиком в одну секцию.
     */
    fun addStandaloneTo(host: Section) {
        // Order is slider, optional spacer, then tab content, and the tab selection runs before
        // the slider starts loading popular authors.
        host.add(sliderSection)
        if (config.addSpaceBeforeTabs) {
            host.add(EmptySpaceItem(R.dimen.redesign_default_margin))
        }
        host.add(tabsContentSection)
        onTabSelected("", config.topTab)
        sliderSection.loadAuthors(config.popularChip)
    }
}

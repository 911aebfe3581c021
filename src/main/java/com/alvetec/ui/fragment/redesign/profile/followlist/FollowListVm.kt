/*
 * Backs a profile screen that lists the profile's followers, the authors it follows or the
 * vehicles it follows, with search, paging, pull-to-refresh and follow toggles. All rows are
 * rebuilt from two in-memory lists (authors or vehicle items) into one Groupie section each time
 * something changes. Taps, tab switches and the debounced search query go through loadPage, which
 * runs executeLoad as a single tracked job, while refresh calls executeLoad directly. Follow taps
 * flip the row first and put the old row back if the request fails. An event bus keeps author rows
 * in step with subscription edits made on other screens. `init(slug, ...)` must be called before
 * anything loads, because every load returns early while the profile slug is blank.
 */
package com.alvetec.ui.fragment.redesign.profile.followlist

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.domain.domain.eventbus.SingleEventBus
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.domain.domain.model.author.CatalogMmgFollowItem
import com.alvetec.domain.domain.model.author.SubscriptionStatus
import com.alvetec.domain.domain.model.author.toExploreFilterData
import com.alvetec.domain.repositories.FollowListRepository
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.domain.repositories.RedesignExploreRepo
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.errors.ErrorCardFullScreenItem
import com.alvetec.ui.adapter.list.buildFollowListAuthorRow
import com.alvetec.ui.adapter.list.FollowListVehicleRowItem
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.resources.AppResources
import com.alvetec.ui.utils.pagination.PaginationState
import com.alvetec.ui.utils.pagination.PaginationThrottle
import com.alvetec.ui.utils.withDividersBetween
import com.xwray.groupie.Group
import com.xwray.groupie.Section
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop

/**
 * Holds the list state for one profile. It is driven by the fragment through IFollowListVm and
 * reports errors through snackBarErrorHandler from the base class.
 */
class FollowListVm(
    private val appNavigator: AppNavigator,
    private val followListRepository: FollowListRepository,
    private val authorRepo: RedesignAuthorRepo,
    private val exploreRepo: RedesignExploreRepo,
    private val appResources: AppResources,
    private val eventBus: SingleEventBus,
) : BaseGroupieViewModel(), IFollowListVm {

    /**
     * The only child of screenSection (added in init). Every row, loading item, footer and empty
     * card is placed here.
     */
    private val listSection = Section()
    /**
     * Rows for the FOLLOWERS and FOLLOWING tabs. Only the active tab's data is kept, and a
     * clearing load empties it.
     */
    private val authors = mutableListOf<Author>()
    /**
     * Rows for the VEHICLES tab, kept separate from authors so the two row types never mix.
     */
    private val vehicleItems = mutableListOf<CatalogMmgFollowItem>()
    /**
     * Tracks the page, loading and has-more flags, and the query captured at the last reset. Pages
     * hold 30 items.
     */
    private val pagination = PaginationState(perPage = 30)
    /**
     * Spaces load-more requests at least 400 ms apart, on top of the pagination flags.
     */
    private val loadMoreThrottle = PaginationThrottle(400L)

    /**
     * Stays empty until init(). While it is blank, loadPage and executeLoad do nothing.
     */
    private var profileSlug = ""
    private var showTabs = true
    private var activeTab = FollowListTab.FOLLOWERS
    /**
     * Null when the user is not authenticated. It is passed to each author row and refreshed
     * before every load.
     */
    private var mySlug: String? = null
    private var isOwnProfile = false
    /**
     * Starts as "". The collector in the init block drops this first value, so building the view
     * model does not trigger a load before init() has set the slug.
     */
    private val queryFlow = MutableStateFlow("")
    /**
     * The current paged load started by loadPage. A clearing load cancels it, and an append load
     * is skipped while it is active.
     */
    private var loadJob: Job? = null

    private val _screenTitleFlow = MutableStateFlow("")
    override val screenTitleFlow: StateFlow<String> = _screenTitleFlow.asStateFlow()

    private val _showTabsFlow = MutableStateFlow(true)
    override val showTabsFlow: StateFlow<Boolean> = _showTabsFlow.asStateFlow()

    /**
     * The shown code only ever emits null here. The empty-list text is shown by the full-screen
     * card that renderList places in the list.
     */
    private val _emptyMessageFlow = MutableStateFlow<String?>(null)
    override val emptyMessageFlow: StateFlow<String?> = _emptyMessageFlow.asStateFlow()

    private val _isRefreshingFlow = MutableStateFlow(false)
    override val isRefreshingFlow: StateFlow<Boolean> = _isRefreshingFlow.asStateFlow()

    /**
     * Both collectors run for the life of viewModelScope and are started before init(slug, ...) is
     * called.
     */
    init {
        screenSection.clear()
        screenSection.add(listSection)

        viewModelScope.launch {
            // A query is acted on only after 800 ms with no further change. collectLatest,
            // together with loadPage cancelling loadJob, drops an older search that is still
            // loading when a newer one arrives.
            queryFlow
                .drop(1)
                .debounce(SEARCH_DEBOUNCE_MS)
                .collectLatest {
                    loadPage(isClear = true)
                }
        }

        viewModelScope.launch {
            // Replaces the author with the same slug and re-renders. Null events and slugs not in
            // the current list are ignored, and vehicle rows are never touched.
            eventBus.onAuthorSubscriptionEditedEvent.collectLatest { editedAuthor ->
                val updatedAuthor = editedAuthor ?: return@collectLatest
                val index = authors.indexOfFirst { it.slug == updatedAuthor.slug }
                if (index >= 0) {
                    authors[index] = updatedAuthor
                    renderList()
                }
            }
        }
    }

    /**
     * Resolves the signed-in user's slug before the first load so the own-profile check is known.
     * Example: mySlug "abc" with slug "abc" gives isOwnProfile true, which is passed to the
     * repository as ownerFilter.
     */
    override fun init(slug: String, initialTab: FollowListTab, showTabs: Boolean) {
        profileSlug = slug
        activeTab = initialTab
        this.showTabs = showTabs
        viewModelScope.launch(snackBarErrorHandler) {
            // Prefers the cached slug and falls back to a repository call only when there is no
            // cached value.
            mySlug = if (exploreRepo.isUserAuthenticated()) {
                authorRepo.getMyCachedSlug() ?: authorRepo.getMySlug()
            } else {
                null
            }
            isOwnProfile = mySlug == slug
            _showTabsFlow.emit(showTabs)
            updateTitle()
            loadPage(isClear = true)
        }
    }

    override fun onCancelClick() {
        appNavigator.back()
    }

    /**
     * Reselecting the current tab is a no-op. A new tab always starts again from the first page.
     */
    override fun onTabSelected(tab: FollowListTab) {
        if (activeTab == tab) return
        activeTab = tab
        loadPage(isClear = true)
    }

    override fun onSearchQueryChange(query: String) {
        // An identical query is ignored, so the 800 ms debounce is not restarted for a value
        // already in effect.
        if (queryFlow.value == query) return
        viewModelScope.launch {
            queryFlow.emit(query)
        }
    }

    /**
     * Runs the load in its own coroutine rather than as loadJob, so the refreshing flag stays true
     * until that load ends. The finally block clears the flag even when the load throws or is
     * cancelled.
     */
    override fun onRefresh() {
        loadJob?.cancel()
        loadJob = null
        viewModelScope.launch(snackBarErrorHandler) {
            _isRefreshingFlow.emit(true)
            try {
                executeLoad(isClear = true)
            } finally {
                _isRefreshingFlow.emit(false)
            }
        }
    }

    override fun onLoadMore() {
        // Checks the pagination flags before the throttle is consulted, so a request that is
        // refused leaves no throttle mark.
        if (!pagination.hasMore || pagination.isLoading) return
        if (!loadMoreThrottle.canLoad(pagination.isLoading, pagination.hasMore)) return
        loadMoreThrottle.markRequested()
        loadPage(isClear = false)
    }

    /**
     * Clearing loads always go ahead and cancel any load in progress. Append loads are dropped
     * while a page is loading, when no pages remain, or while loadJob is still running.
     */
    private fun loadPage(isClear: Boolean) {
        if (profileSlug.isBlank()) return
        if (!isClear && (pagination.isLoading || !pagination.hasMore)) return
        if (!isClear && loadJob?.isActive == true) return
        loadJob?.cancel()
        loadJob = viewModelScope.launch(snackBarErrorHandler) {
            executeLoad(isClear)
        }
    }

    /**
     * Loads one page for the active tab into the matching list and re-renders. With isClear it
     * first resets paging and empties both lists, keeping a snapshot of known follow states taken
     * beforehand.
     */
    private suspend fun executeLoad(isClear: Boolean) {
        if (profileSlug.isBlank()) return
        resolveMySlug()
        // Captured before authors is cleared. Example: author "a" was SUBSCRIBED and comes back
        // NOT_AVAILABLE after a refresh, so it is shown as SUBSCRIBED again.
        val preservedSubscriptions = if (isClear) {
            authors.filter {
                it.subscription == SubscriptionStatus.AVAILABLE ||
                    it.subscription == SubscriptionStatus.SUBSCRIBED
            }.associate { it.slug to it.subscription }
        } else {
            emptyMap()
        }
        if (isClear) {
            // The query is trimmed when stored, so "  bmw " and "bmw" search the same way and both
            // count as a non-empty query in the empty state.
            pagination.reset(query = queryFlow.value.trim())
            authors.clear()
            vehicleItems.clear()
        } else if (pagination.isLoading || !pagination.hasMore) {
            return
        }
        pagination.markLoading()
        val isOwn = isOwnProfile
        // An empty query is sent as null, so the repository receives no search filter.
        val query = pagination.currentQuery.takeIf { it.isNotEmpty() }
        try {
            if (isClear) {
                // A clearing load replaces every row with one loading item. An append load keeps
                // the rows and shows the loading item as a footer.
                listSection.replaceAll(listOf(LoadingItem()))
            } else {
                listSection.setFooter(LoadingItem())
            }
            when (activeTab) {
                FollowListTab.FOLLOWERS -> {
                    val page = followListRepository.getFollowers(
                        slug = profileSlug,
                        query = query,
                        page = pagination.currentPage,
                        perPage = pagination.perPage,
                        ownerFilter = isOwn
                    )
                    addAuthorPage(page, isClear, preservedSubscriptions)
                }
                FollowListTab.FOLLOWING -> {
                    val page = followListRepository.getFollowing(
                        slug = profileSlug,
                        query = query,
                        page = pagination.currentPage,
                        perPage = pagination.perPage,
                        ownerFilter = isOwn
                    )
                    addAuthorPage(page, isClear, preservedSubscriptions)
                }
                FollowListTab.VEHICLES -> {
                    val page = followListRepository.getFollowingVehicles(
                        slug = profileSlug,
                        query = query,
                        page = pagination.currentPage,
                        perPage = pagination.perPage
                    )
                    if (isClear) vehicleItems.clear()
                    vehicleItems.addAll(page.items)
                    // The item count of the page received is passed to pagination the same way
                    // addAuthorPage does for authors.
                    pagination.markLoaded(page.items.size)
                }
            }
            renderList()
        } catch (e: ApiException) {
            // After any API error no further append loads are made until the next clearing load.
            pagination.hasMore = false
            // A 404 on an append load is treated as the end of the list: the rows already loaded
            // are re-rendered and no error is shown. Every other API error is rethrown to
            // snackBarErrorHandler, and on a clearing load the lists are emptied first so the
            // empty card appears. Errors that are not ApiException skip this block and reach the
            // handler directly.
            if (isClear || e.code != 404) {
                if (isClear) {
                    authors.clear()
                    vehicleItems.clear()
                    renderList()
                }
                throw e
            }
            renderList()
        } finally {
            // A load that was cancelled because a newer one started must not clear isLoading,
            // remove the footer or null loadJob, since those now belong to the newer job.
            if (currentCoroutineContext().isActive) {
                pagination.isLoading = false
                listSection.removeFooter()
                loadJob = null
            }
        }
    }

    /**
     * Appends one page of authors. Each one passes through applyPreservedSubscription, and
     * pagination is told how many items arrived.
     */
    private fun addAuthorPage(
        authorsList: AuthorsList,
        isClear: Boolean,
        preservedSubscriptions: Map<String, SubscriptionStatus>
    ) {
        if (isClear) {
            authors.clear()
        }
        authors.addAll(authorsList.items.map { author ->
            applyPreservedSubscription(author, preservedSubscriptions)
        })
        pagination.markLoaded(authorsList.items.size)
    }

    /**
     * The order is cached slug, then the slug already held, then a repository call. Signing out
     * between loads sets it to null.
     */
    private suspend fun resolveMySlug() {
        mySlug = if (exploreRepo.isUserAuthenticated()) {
            authorRepo.getMyCachedSlug() ?: mySlug ?: authorRepo.getMySlug()
        } else {
            null
        }
    }

    /** Keeps the previously known subscription when a reloaded author comes back as NOT_AVAILABLE. */
    private fun applyPreservedSubscription(
        author: Author,
        preservedSubscriptions: Map<String, SubscriptionStatus>
    ): Author {
        if (author.subscription != SubscriptionStatus.NOT_AVAILABLE) return author
        // Only AVAILABLE and SUBSCRIBED statuses are recorded in the snapshot, so those are the
        // only values that can be restored.
        val preserved = preservedSubscriptions[author.slug] ?: return author
        return author.copy(subscription = preserved)
    }

    /**
     * Rebuilds the whole section from the current lists. An empty list shows a single empty-state
     * card; otherwise the rows get dividers between them.
     */
    private fun renderList() {
        val items = buildRowItems()
        if (items.isEmpty()) {
            listSection.replaceAll(listOf(emptyStateItem()))
            viewModelScope.launch { _emptyMessageFlow.emit(null) }
            return
        }
        listSection.replaceAll(
            items.withDividersBetween(R.dimen.redesign_default_margin_1_4)
        )
        viewModelScope.launch { _emptyMessageFlow.emit(null) }
    }

    private fun emptyStateItem(): ErrorCardFullScreenItem =
        when {
            pagination.currentQuery.isNotEmpty() -> ErrorCardFullScreenItem(
                icon = R.drawable.ic_error_no_content,
                message = appResources.getString(R.string.global_search_no_results)
            )

            else -> when (activeTab) {
                FollowListTab.FOLLOWERS -> ErrorCardFullScreenItem(
                    icon = R.drawable.ic_error_no_content,
                    message = appResources.getString(R.string.follow_list_empty_followers)
                )

                FollowListTab.FOLLOWING -> ErrorCardFullScreenItem(
                    icon = R.drawable.ic_error_no_content,
                    message = appResources.getString(R.string.follow_list_empty_following)
                )

                // An empty vehicles tab gets its own message when the profile belongs to the
                // signed-in user.
                FollowListTab.VEHICLES -> if (isOwnProfile) {
                    ErrorCardFullScreenItem(
                        icon = R.drawable.ic_error_no_content,
                        message = appResources.getString(R.string.follow_list_empty_vehicles_own_message)
                    )
                } else {
                    ErrorCardFullScreenItem(
                        icon = R.drawable.ic_error_no_content,
                        message = appResources.getString(R.string.follow_list_empty_vehicles)
                    )
                }
            }
        }

    /**
     * Maps the active tab's list to rows. The FOLLOWERS and FOLLOWING tabs differ only in the
     * treatNotAvailableAsAvailable flag passed to the row builder.
     */
    private fun buildRowItems(): List<Group> =
        when (activeTab) {
            FollowListTab.FOLLOWERS -> authors.map { author ->
                buildFollowListAuthorRow(
                    author = author,
                    description = authorSubtitle(author),
                    followLabel = followLabel,
                    followingLabel = followingLabel,
                    mySlug = mySlug,
                    treatNotAvailableAsAvailable = true,
                    onRowClick = ::onAuthorRowClick,
                    onFollowClick = ::onAuthorFollowClick
                )
            }
            FollowListTab.FOLLOWING -> authors.map { author ->
                buildFollowListAuthorRow(
                    author = author,
                    description = authorSubtitle(author),
                    followLabel = followLabel,
                    followingLabel = followingLabel,
                    mySlug = mySlug,
                    treatNotAvailableAsAvailable = false,
                    onRowClick = ::onAuthorRowClick,
                    onFollowClick = ::onAuthorFollowClick
                )
            }
            FollowListTab.VEHICLES -> vehicleItems.map { item ->
                FollowListVehicleRowItem(
                    item = item,
                    followLabel = followLabel,
                    followingLabel = followingLabel,
                    onRowClick = ::onVehicleRowClick,
                    onFollowClick = ::onVehicleFollowClick
                )
            }
        }

    /**
     * Joins a followers plural and a posts plural with " • ". Missing counters count as 0, and
     * each count is used both to pick the plural form and as its format argument.
     */
    private fun authorSubtitle(author: Author): String {
        val followers = author.counters?.followers ?: 0
        val posts = author.counters?.posts ?: 0
        return appResources.getQuantityString(
            R.plurals.channels_followers_count,
            followers,
            followers
        ) + " • " + appResources.getQuantityString(
            R.plurals.channels_posts_count,
            posts,
            posts
        )
    }

    private fun onAuthorRowClick(author: Author) {
        // Closes this screen before opening the author.
        appNavigator.back()
        appNavigator.navigateToAuthor(author)
    }

    private fun onVehicleRowClick(item: CatalogMmgFollowItem) {
        // Vehicles that cannot be turned into explore filter data are not clickable. Otherwise the
        // filter is applied before the screen is closed and the Explore tab is opened.
        val filterData = item.toExploreFilterData() ?: return
        viewModelScope.launch(snackBarErrorHandler) {
            exploreRepo.applyLogbookFilterFromNavigation(filterData)
            appNavigator.back()
            appNavigator.toTabExplore()
            exploreRepo.requestLogbooksTabOnExplore()
        }
    }

    private fun onAuthorFollowClick(author: Author) {
        // Signed-out users get the hidden-user dialog and no row is changed.
        if (!exploreRepo.isUserAuthenticated()) {
            appNavigator.showHiddenUserDialog()
            return
        }
        val index = authors.indexOfFirst { it.slug == author.slug }
        if (index < 0) return
        // Only SUBSCRIBED leads to an unfollow. AVAILABLE and NOT_AVAILABLE both lead to a follow.
        val wasSubscribed = author.subscription == SubscriptionStatus.SUBSCRIBED
        val previousAuthor = authors[index]
        // The list is updated before the request is sent. On failure the saved row is put back at
        // the row with the same slug and the error is rethrown for the snackbar.
        authors[index] = previousAuthor.toggleSubscription(!wasSubscribed)
        renderList()
        viewModelScope.launch(snackBarErrorHandler) {
            try {
                if (wasSubscribed) {
                    followListRepository.unfollowAuthor(author.slug)
                } else {
                    followListRepository.followAuthor(author.slug)
                }
            } catch (e: Exception) {
                // Looked up again by slug because a reload may have moved or removed the row while
                // the request ran. If it is gone, the list is only re-rendered.
                val currentIndex = authors.indexOfFirst { it.slug == author.slug }
                if (currentIndex >= 0) authors[currentIndex] = previousAuthor
                renderList()
                throw e
            }
        }
    }

    private fun onVehicleFollowClick(item: CatalogMmgFollowItem) {
        if (!exploreRepo.isUserAuthenticated()) {
            appNavigator.showHiddenUserDialog()
            return
        }
        // Vehicle rows are matched by target instead of by index, so the same entry is found again
        // after the list changes.
        val index = vehicleItems.indexOfFirst { it.target == item.target }
        if (index < 0) return
        val previousItem = vehicleItems[index]
        val shouldSubscribe = !previousItem.subscribed
        vehicleItems[index] = previousItem.copy(subscribed = shouldSubscribe)
        renderList()
        viewModelScope.launch(snackBarErrorHandler) {
            try {
                if (shouldSubscribe) {
                    followListRepository.subscribeVehicle(previousItem)
                } else {
                    followListRepository.unsubscribeVehicle(previousItem)
                }
            } catch (e: Exception) {
                // The same rollback as for authors: the row is found again by target, restored if
                // still present, and the error goes to the snackbar.
                val currentIndex = vehicleItems.indexOfFirst { it.target == item.target }
                if (currentIndex >= 0) vehicleItems[currentIndex] = previousItem
                renderList()
                throw e
            }
        }
    }

    /**
     * Unsubscribing sets AVAILABLE, never NOT_AVAILABLE, so the row still offers a follow action.
     */
    private fun Author.toggleSubscription(subscribe: Boolean): Author =
        copy(
            subscription = if (subscribe) {
                SubscriptionStatus.SUBSCRIBED
            } else {
                SubscriptionStatus.AVAILABLE
            }
        )

    /**
     * A getter, so the string is read from resources every time a row is built.
     */
    private val followLabel: String
        get() = appResources.getString(R.string.profile_channel_other_action_follow)

    private val followingLabel: String
        get() = appResources.getString(R.string.profile_channel_other_action_unfollow)

    private fun updateTitle() {
        // When tabs are shown one combined title is used; otherwise the title names the single
        // tab. It is set only from init().
        val title = if (showTabs) {
            appResources.getString(R.string.follow_list_title_combined)
        } else {
            when (activeTab) {
                FollowListTab.FOLLOWERS ->
                    appResources.getString(R.string.follow_list_title_followers)

                FollowListTab.FOLLOWING ->
                    appResources.getString(R.string.follow_list_title_following)

                FollowListTab.VEHICLES ->
                    appResources.getString(R.string.follow_list_title_vehicles)
            }
        }
        viewModelScope.launch { _screenTitleFlow.emit(title) }
    }

    companion object {
        private const val SEARCH_DEBOUNCE_MS = 800L
    }
}

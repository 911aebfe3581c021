/*
 * Runs the home feed screen. It loads the feed filters, picks a starting filter from the user's
 * subscription count, and pages posts for the selected filter into nested Groupie sections. A
 * filter change, a refresh, and post or authorship events all go through launchInitCategory, which
 * resets paging and calls loadNextPage; later pages come from onRecyclerEnd. Stories and suggested
 * logbooks appear only under the "all" filter, and logbooks only when the feed has posts. When
 * paging runs out, a footer with recommended authors and a jump to the popular filter is attached.
 */
package com.alvetec.ui.fragment.redesign.tabs.home

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.eventbus.SingleEventBus
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.handbook.HandbookFilterType
import com.alvetec.domain.domain.model.onboarding.OnboardingStory
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostDisplayType
import com.alvetec.domain.domain.model.posts.PostFeedType
import com.alvetec.domain.domain.repository.users.UsersRepository
import com.alvetec.domain.domain.usecase.PostsUseCase
import com.alvetec.domain.domain.usecase.interactions.InteractionsUseCase
import com.alvetec.domain.domain.usecase.poster.AuthorsUseCase
import com.alvetec.domain.logbookpromo.LogbookPromoPrefs
import com.alvetec.domain.logbookpromo.hasOwnLogbookOrFetch
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.domain.repositories.onboarding.OnboardingStoriesRepository
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.errors.ErrorCardItem
import com.alvetec.ui.adapter.redesign.RedesignDividerWithRoundedBot
import com.alvetec.ui.adapter.redesign.RedesignDividerWithRoundedTop
import com.alvetec.ui.adapter.redesign.RedesignDividerWithRoundedTopAndBot
import com.alvetec.ui.adapter.redesign.post.PostSection
import com.alvetec.ui.chats.ui.managers.IChatsManager
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.fragment.profile.PostActionsHandler
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.resources.AppResources
import com.xwray.groupie.Section
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.runBlocking

class RedesignHomeVm(
    private val appNavigator: AppNavigator,
    private val appResources: AppResources,
    private val authorRepo: RedesignAuthorRepo,
    private val eventBusEmitter: SingleEventBusEmitter,
    internal val postsUseCase: PostsUseCase,
    private val authorUseCase: AuthorsUseCase,
    private val interactionsUseCase: InteractionsUseCase,
    private val eventBus: SingleEventBus,
    private val chatsManager: IChatsManager,
    private val onboardingStoriesRepository: OnboardingStoriesRepository,
    private val usersRepository: UsersRepository
) : BaseGroupieViewModel(), IRedesignHomeVm {

    /**
     * Empty until loadFilters succeeds; it then holds every returned filter, with default set only
     * on those whose value equals the chosen target's.
     */
    override val filters = MutableStateFlow<List<HandbookFilterType>>(emptyList())

    override val hasNewInteractionsFlow: Flow<Boolean> = interactionsUseCase.hasNewInteractionsFlow.asStateFlow()
    /**
     * Stays -1 until chatsManager's notificationsFlow emits its first count.
     */
    override val newMessagesCountFlow = MutableStateFlow(-1)

    /**
     * Each request pairs a filter with the emission time in milliseconds, so repeated requests for
     * the same filter are still distinct values.
     */
    override val selectFilterFlow = MutableSharedFlow<Pair<HandbookFilterType, Long>>()
    /**
     * Null until loadFilters picks a target; while null, page loads, recommendations and logbook
     * placement all return early.
     */
    private val selectedFilter = MutableStateFlow<HandbookFilterType?>(null)

    /**
     * loadNextPage cancels this before starting another, so a feed reset discards a page request
     * that is still in flight.
     */
    private var loadingPageJob: Job? = null
    /**
     * Combined with selectedFilter in init, so the stories row is rebuilt when either value
     * changes.
     */
    private val cachedStoriesFlow = MutableStateFlow<List<OnboardingStory>>(emptyList())

    companion object {
        /** Subscriptions count from which the "all" filter is selected initially instead of "popular". */
        private const val HOME_ALL_SUBSCRIPTIONS_THRESHOLD = 100
    }

    /**
     * Set only after the navigator reports the sheet was shown, so a sheet that was not shown can
     * be tried again on the next home appearance.
     */
    private var logbookPromoShownThisSession = false

    /**
     * Shows the create-logbook promo sheet at most once per session,
     * only when [LogbookPromoPrefs] allows it.
     */
    internal fun tryShowLogbookPromo() {
        if (logbookPromoShownThisSession) return
        viewModelScope.launch {
            // Checked again because an earlier launch may have shown the sheet between the outer
            // check and this coroutine running.
            if (logbookPromoShownThisSession) return@launch
            val synced = usersRepository.hasOwnLogbookOrFetch()
            if (!LogbookPromoPrefs.shouldShow(synced)) return@launch
            if (appNavigator.showCreateLogbookPromoSheet()) {
                logbookPromoShownThisSession = true
                LogbookPromoPrefs.clearPending()
            }
        }
    }

    /**
     * Holds only the first post, or the empty-feed card; its rounded-top footer closes it off
     * above the stories and logbooks.
     */
    val firstPostSection = Section().apply {
        setFooter(RedesignDividerWithRoundedTop())
    }

    val storiesSection = HomeStoriesSection { story ->
        appNavigator.showOnboardingStoryViewer(story)
    }

    val logbooksSection = HomeLogbooksSection { author ->
        appNavigator.navigateToAuthor(author)
    }

    /**
     * Wraps logbooksSection so it can be added or removed as a whole; hiding it when empty also
     * hides its two dividers.
     */
    val logbookSectionContainer = Section().apply {
        setHeader(RedesignDividerWithRoundedBot())
        setFooter(RedesignDividerWithRoundedTopAndBot())
        setHideWhenEmpty(true)
    }

    val restPostsSection = Section()

    /**
     * The order is fixed: first post, stories, logbooks, remaining posts. setFirstPagePosts puts
     * this into screenSection.
     */
    val contentSection = Section().apply {
        add(firstPostSection)
        add(storiesSection)
        add(logbookSectionContainer)
        add(restPostsSection)
    }

    private val postActionsHandler = PostActionsHandler(
        appNavigator,
        appResources,
        authorRepo,
        postsUseCase,
        eventBusEmitter
    )

    val endPageRecommendationsSection = RecommendationsAuthorsBigSection(
        title = "Recommendations",
        subTitle = "Subscribe to the channels and logbooks of the authors you like",
        onAuthorClick = { appNavigator.navigateToAuthor(it) },
        onAuthorFollowClick = { authorRepo.toggleFollowSilent(it) }
    )

    /**
     * Does nothing if the loaded filters contain no "popular" entry.
     */
    val endPageGoToPopularSection = GoToPopularSection() {
        viewModelScope.launch {
            val popular = filters.value.firstOrNull { it.value == "popular" } ?: return@launch
            selectFilterFlow.emit(popular to System.currentTimeMillis())
        }
    }

    /**
     * Attached as the footer of restPostsSection only once the last page has been loaded.
     */
    val endPageSection = Section().apply {
        add(endPageRecommendationsSection)
        add(RedesignDividerWithRoundedTopAndBot())
        add(endPageGoToPopularSection)
        add(RedesignDividerWithRoundedTopAndBot())
    }

    /**
     * One-based number of the next page to request; launchInitCategory resets it to 1, and each
     * successful load increments it.
     */
    private var nextPage = 1
    private var hasNextPage = true

    // Error handler for page loading: drops the loading footer and reports the error.
    private val postLoadErrorHandler = CoroutineExceptionHandler { context, throwable ->
        restPostsSection.removeFooter()
        // The exception still goes to the snackbar handler after the footer is removed, so the
        // loading spinner never outlives a failed page.
        snackBarErrorHandler.handleException(context, throwable)
    }

    init {
        Log.d("APP_TAG", "RedesignHomeVm init: ")
        // Refresh events from the bus run onRefresh, which reloads the stories and the feed from
        // page 1.
        viewModelScope.launch {
            eventBus.onFeedRefresh.collectLatest {
                onRefresh()
            }
        }
        // Reload the feed whenever another filter is selected.
        viewModelScope.launch {
            // The initial null is skipped, so no feed load starts until loadFilters picks a
            // filter.
            selectedFilter.collectLatest { filter ->
                if (filter != null) {
                    launchInitCategory()
                }
            }
        }

        viewModelScope.launch {
            // Both inputs are StateFlows, so combine emits right away and again after every change
            // to either one.
            combine(selectedFilter, cachedStoriesFlow) { filter, stories ->
                filter to stories
            }.collectLatest { (filter, stories) ->
                // Stories are shown only in the "all" feed.
                storiesSection.setStories(
                    if (filter?.value == HandbookFilterType.allFilter.value) stories else emptyList()
                )
            }
        }


        // Post updates reload the whole feed from page 1 instead of patching single items.
        viewModelScope.launch {
            eventBus.onPostUpdatedEvent.collectLatest {
                launchInitCategory()
            }
        }
        viewModelScope.launch {
            eventBus.onLogbookPostsRemovalAuthorshipEvent.collectLatest {
                launchInitCategory()
            }
        }

        viewModelScope.launch {
            // Subscription edits reload only the suggested logbooks; the feed itself stays as it
            // is.
            eventBus.onAuthorSubscriptionEditedEvent.collectLatest {
                loadSuggestionLogbooks()
            }
        }
        viewModelScope.launch {
            chatsManager.notificationsFlow.collectLatest { notifications ->
                newMessagesCountFlow.value = notifications
            }
        }
        // These three loads run concurrently; the feed's first page waits on loadFilters emitting
        // selectedFilter.
        loadFilters()
        loadSuggestionLogbooks()
        loadStories()
    }

    private fun loadFilters() {
        viewModelScope.launch(snackBarErrorHandler) {
            val filtersToUse = postsUseCase.getFeedFilters().types
            // A failed author lookup counts as 0 subscriptions, which leads to the "popular"
            // preference. A failure of getFeedFilters goes to snackBarErrorHandler instead.
            val subs = try {
                authorUseCase.getCurrentAuthor(useCache = false).counters?.subscriptions ?: 0
            } catch (_: Throwable) { 0 }
            // For example, 100 subscriptions prefer "all", and 99 prefer "popular".
            val preferredValue = if (subs >= HOME_ALL_SUBSCRIPTIONS_THRESHOLD) {
                "all"
            } else {
                "popular"
            }
            // Falls back from the preferred value to "popular", then to the first filter. An empty
            // list returns and leaves filters and selectedFilter untouched.
            val target = filtersToUse.firstOrNull { it.value == preferredValue }
                ?: filtersToUse.firstOrNull { it.value == "popular" }
                ?: filtersToUse.firstOrNull()
                ?: return@launch
            filters.emit(
                filtersToUse.map { it.copy(default = it.value == target.value) }
            )
            // Emitted after filters, so the list with its default flag is already published when
            // the feed load triggered here starts.
            selectedFilter.emit(target)
        }
    }

    private fun loadSuggestionLogbooks() {
        // Clears the container while loading. The logbooks are re-added only for the "all" filter
        // with posts shown, once they arrive.
        logbookSectionContainer.clear()
        // The loading state is set on the detached logbooksSection. The container stays empty
        // until showSuggestedLogbooksInSection re-adds it.
        logbooksSection.setLoading()
        viewModelScope.launch(snackBarErrorHandler) {
            val logbooks = authorUseCase.getHomeLogbooks()
            logbooksSection.setAuthors(logbooks)
            // Placement is re-evaluated here because the first page may have loaded while the
            // logbooks were still being fetched.
            showSuggestedLogbooksInSection()
        }
    }

    private fun loadStories() {
        viewModelScope.launch(snackBarErrorHandler) {
            val stories = onboardingStoriesRepository.getStories()
            cachedStoriesFlow.value = stories
        }
    }

    override fun onHomeVisible() {
        Log.d(
            "APP_TAG_IX_BADGE",
            "Home onHomeVisible → check(home_appear)"
        )
        interactionsUseCase.check("home_appear")
        // Stories are reloaded only under "all", since other filters show none. The promo is tried
        // under "all" or before any filter is chosen.
        val filter = selectedFilter.value?.value
        if (filter == null || filter == HandbookFilterType.allFilter.value) {
            if (filter == HandbookFilterType.allFilter.value) {
                loadStories()
            }
            tryShowLogbookPromo()
        }
    }

    internal fun showSuggestedLogbooksInSection() {
        // Nothing is shown before a filter is chosen, nor beside an empty feed. The first page load
        // calls this again once one is.
        val filter = selectedFilter.value ?: return
        logbookSectionContainer.clear()
        // A PostSection in first place means the first page had at least one post; an empty feed
        // holds an ErrorCardItem there instead.
        if (filter.value == HandbookFilterType.allFilter.value && !logbooksSection.isLogbooksEmpty &&
            firstPostSection.groups.firstOrNull() is PostSection
        ) {
            logbookSectionContainer.add(logbooksSection)
        }
    }

    override fun onCategorySelected(type: HandbookFilterType) {
        // emit suspends, hence the launch. A StateFlow ignores a value equal to its current one,
        // so reselecting an equal filter triggers no reload.
        viewModelScope.launch { selectedFilter.emit(type) }
    }

    override fun onSearchClick() {
        Log.d("APP_TAG", "titleClicked: ")
        appNavigator.toSuggestions()
    }

    override fun onInteractionsClick() {
        appNavigator.toInteractions()
    }

    override fun onChatsClick() {
        appNavigator.toAllChats()
    }

    /**
     * Pagination state is reset through launchInitCategory, so this reloads page 1 rather than
     * appending.
     */
    override fun onRefresh() {
        super.onRefresh()
        loadStories()
        launchInitCategory()
    }

    internal fun launchInitCategory() {
        // Blocks the caller until the scroll-reset timestamp is emitted, so it goes out before the
        // list content is replaced.
        runBlocking(snackBarErrorHandler) {
            refreshScrollingState.emit(System.currentTimeMillis())
        }
        nextPage = 1
        hasNextPage = true
        // This drops contentSection and shows a single loading item until the first page arrives.
        screenSection.replaceAll(listOf(LoadingItem()))
        loadNextPage()
    }

    /**
     * Falls back to OTHER when no filter has been selected yet.
     */
    private fun currentFeedType(): PostFeedType =
        selectedFilter.value?.toHomePostFeedType() ?: PostFeedType.OTHER

    private fun setFirstPagePosts(posts: List<Post>, filter: HandbookFilterType, hasNext: Boolean) {
        screenSection.clear()
        screenSection.add(contentSection)
        // An empty page clears the logbooks and the rest of the feed, leaving only the no-content
        // card.
        if (posts.isEmpty()) {
            firstPostSection.clear()
            firstPostSection.add(
                ErrorCardItem(
                    R.drawable.ic_error_no_content, "The are no posts yet"
                )
            )
            logbookSectionContainer.clear()
            restPostsSection.clear()
            return
        }
        // With 3 posts, posts[0] goes to firstPostSection and the other 2 go to restPostsSection.
        val restPostsList = posts.drop(1)
        if (restPostsList.isEmpty()) {
            restPostsSection.clear()
        } else {
            // Each post gets a divider except the last one when no page follows. For 2 posts with
            // hasNext false, index 0 gets true and index 1 gets false.
            restPostsSection.replaceAll(restPostsList.mapIndexed { index, post ->
                PostSection(
                    post = post,
                    feedType = currentFeedType(),
                    listener = postActionsHandler,
                    displayType = PostDisplayType.HOME_FEED,
                    needToAddDivider = hasNext || index < restPostsList.size - 1
                )
            })
        }
        // Under "all" the first post gets no divider because stories and logbooks sit directly
        // below it; under other filters it does.
        val firstPostHasNext = filter.value != HandbookFilterType.allFilter.value
        firstPostSection.replaceAll(
            listOf(PostSection(
                post = posts[0],
                feedType = currentFeedType(),
                listener = postActionsHandler,
                displayType = PostDisplayType.HOME_FEED,
                needToAddDivider = firstPostHasNext
            ))
        )
    }

    private fun setOtherPagePosts(posts: List<Post>, hasNext: Boolean) {
        // Pages are appended. The previous page's last post already has a divider, because hasNext
        // was true when it was built.
        restPostsSection.addAll(posts.mapIndexed { index, post ->
            PostSection(
                post = post,
                feedType = currentFeedType(),
                listener = postActionsHandler,
                displayType = PostDisplayType.HOME_FEED,
                needToAddDivider = hasNext || index < posts.size - 1
            )
        })
    }

    private fun loadNextPage() {
        // Stops once the server reports no more pages, or while no filter is selected.
        if (!hasNextPage) return
        val filter = selectedFilter.value ?: return
        loadingPageJob?.cancel()
        loadingPageJob = viewModelScope.launch(postLoadErrorHandler) {
            // The page number is captured before the suspending call, so a reset of nextPage
            // during the request does not change which page this job renders.
            val page = nextPage
            val pageData = loadInBg { postsUseCase.getMainFeedPost(filter, page) }
            // Removes the loading footer left by the previous page before a new footer is chosen
            // below.
            restPostsSection.removeFooter()
            nextPage++
            hasNextPage = pageData.isMoreAvailable()
            val posts = pageData.items
            // Only page 1 rebuilds the sections and places the logbooks; page 2 and later only
            // append to restPostsSection.
            if (page < 2) {
                setFirstPagePosts(posts, filter, hasNextPage)
                showSuggestedLogbooksInSection()
            } else {
                setOtherPagePosts(posts, hasNextPage)
            }
            if (hasNextPage) {
                restPostsSection.setFooter(LoadingItem())
            } else {
                // Кнопка «Go to popular» отдельно — она не зависит от recommendations,
                // показываем сразу, а рекомендации подгружаются в фоне
                // и подставляются в endPageRecommendationsSection
                // по мере готовности.
                loadRecommendations()
                restPostsSection.setFooter(endPageSection)
            }
        }
    }

    private fun loadRecommendations() {
        val filter = selectedFilter.value ?: return
        // Clears the authors left from an earlier filter before the new request, so stale authors
        // are not shown while it runs.
        endPageRecommendationsSection.clear()
        viewModelScope.launch(snackBarErrorHandler) {
            // Requests 20 suggested authors for the current filter; a failure is reported through
            // snackBarErrorHandler.
            val authors = authorUseCase.getSuggestionHomeAuthors(perPage = 20, filter = filter)
            endPageRecommendationsSection.setAuthors(authors)
        }
    }

    override fun onRecyclerEnd() {
        super.onRecyclerEnd()
        // nextPage exceeds 1 only after the first page has loaded, so reaching the list's end
        // while page 1 is still loading requests nothing.
        if (nextPage > 1) {
            loadNextPage()
        }
    }
}

/*
 * Runs a global search screen whose results are either authors or posts, chosen by searchMode.
 * Typed text goes into queryFlow and is debounced before onQueryDebounced resets all per-query
 * state and calls loadPage. loadPage launches a single tracked loadJob that fetches a page and
 * renders it into screenSection. The slug-keyed maps let event bus updates (subscription edits,
 * post deletes and post updates) patch rows already on screen without reloading. onRecyclerEnd
 * appends further pages through a throttle, and pull-to-refresh repeats the clearing load for the
 * current query.
 */
package com.alvetec.ui.fragment.global_search

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.eventbus.SingleEventBus
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostDisplayType
import com.alvetec.domain.domain.model.posts.PostFeedType
import com.alvetec.domain.domain.model.posts.PostsList
import com.alvetec.domain.domain.usecase.PostsUseCase
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.domain.repositories.RedesignExploreRepo
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.adapter.authors.VehiclesHeaderItem
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.errors.ErrorCardFullScreenItem
import com.alvetec.ui.adapter.list.AuthorWithActionItem
import com.alvetec.ui.adapter.list.buildAuthorFollowAction
import com.alvetec.ui.adapter.redesign.post.PostSection
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.fragment.profile.PostActionsHandler
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.resources.AppResources
import com.alvetec.ui.utils.addAllWithDividers
import com.alvetec.ui.utils.pagination.PaginationState
import com.alvetec.ui.utils.pagination.PaginationThrottle
import com.xwray.groupie.Group
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

/**
 * Keeps shared mutable state (pagination, loadJob and the slug maps) that is read and written from
 * coroutines launched in viewModelScope. Every new query and every refresh clears all of it
 * together before loading again.
 */
class GlobalSearchVm(
    private val appNavigator: AppNavigator,
    private val appResources: AppResources,
    private val exploreRepo: RedesignExploreRepo,
    private val authorRepo: RedesignAuthorRepo,
    private val postsUseCase: PostsUseCase,
    private val eventBus: SingleEventBus,
    private val eventBusEmitter: SingleEventBusEmitter,
) : BaseGroupieViewModel() {

    /**
     * Given as the listener to every PostSection built in appendPostSections, so actions taken on
     * post results are handled there.
     */
    private val postActionsHandler = PostActionsHandler(
        appNavigator = appNavigator,
        appResources = appResources,
        authorsRepo = authorRepo,
        postsUseCase = postsUseCase,
        eventBusEmitter = eventBusEmitter
    )

    /**
     * Selects which repo search loadPage calls. The event collectors also check it, so only the
     * visible kind of result is patched.
     */
    val searchMode = MutableStateFlow(GlobalSearchMode.AUTHORS)

    /**
     * Holds the raw, untrimmed text. Being a StateFlow, emitting text equal to the current value
     * does not start a new debounced search.
     */
    private val queryFlow = MutableStateFlow("")
    /**
     * The load currently in flight. The finally block in loadPage compares against it, so it must
     * be reassigned whenever a newer load starts.
     */
    private var loadJob: Job? = null

    private val pagination = PaginationState(perPage = 20)
    /**
     * Consulted only for load-more requests. Clearing loads bypass it.
     */
    private val loadMoreThrottle = PaginationThrottle(400L)

    private var postsHeader: VehiclesHeaderItem? = null
    /**
     * Latest known copy of each listed author. Click and follow callbacks read from it, so they
     * see updates from the event bus.
     */
    private val authorBySlug = mutableMapOf<String, Author>()
    private val authorRowBySlug = mutableMapOf<String, AuthorWithActionItem>()
    private val postSectionBySlug = mutableMapOf<String, PostSection>()

    init {
        showMessage(appResources.getString(R.string.global_search_enter_prompt))

        // A search runs only after 800 ms pass with no further edits. An empty query shows the
        // prompt instead of loading.
        viewModelScope.launch {
            queryFlow
                .debounce(800L)
                .collectLatest { raw ->
                    onQueryDebounced(raw.trim())
                }
        }

        viewModelScope.launch {
            // A null event is ignored. The cache is updated first, so later follow toggles and
            // navigation use the edited author even when no row is replaced.
            eventBus.onAuthorSubscriptionEditedEvent.collectLatest { editedAuthor ->
                val author = editedAuthor ?: return@collectLatest
                authorBySlug[author.slug] = author
                replaceAuthorRow(author)
                if (searchMode.value == GlobalSearchMode.POSTS) {
                    for (section in postSectionBySlug.values) {
                        section.onAuthorUpdate(author)
                    }
                }
            }
        }

        viewModelScope.launch {
            // A post's section is found by identity; removing it from the section notifies the
            // adapter. If the section is no longer a top-level group, nothing changes.
            eventBus.onPostDeletedEvent.collectLatest { slug ->
                if (searchMode.value != GlobalSearchMode.POSTS) return@collectLatest
                val section = postSectionBySlug[slug] ?: return@collectLatest
                val pos = indexOfTopLevelGroup(section)
                if (pos < 0) return@collectLatest
                screenSection.remove(section)
                postSectionBySlug.remove(slug)
                postsHeader?.let { header ->
                    header.count = (header.count - 1).coerceAtLeast(0)
                    header.notifyChanged()
                }
                // If empty after delete, show empty message.
                if (postSectionBySlug.isEmpty()) {
                    showMessage(appResources.getString(R.string.global_search_no_results))
                }
            }
        }

        viewModelScope.launch {
            // Posts not found in the current results are ignored, as is any update arriving while
            // authors are shown.
            eventBus.onPostUpdatedEvent.collectLatest { post ->
                if (searchMode.value != GlobalSearchMode.POSTS) return@collectLatest
                postSectionBySlug[post.slug]?.updatePost(post)
            }
        }
    }

    fun onQueryEdited(newQuery: String) {
        // Each edit restarts the debounce window in init, so fast typing triggers one search for
        // the final text.
        viewModelScope.launch { queryFlow.emit(newQuery) }
    }

    /**
     * Re-selecting the current mode does nothing. Otherwise the last typed text is searched at
     * once, skipping the debounce.
     */
    fun onModeSelected(mode: GlobalSearchMode) {
        if (searchMode.value == mode) return
        searchMode.value = mode
        viewModelScope.launch {
            onQueryDebounced(queryFlow.value.trim())
        }
    }

    private fun onQueryDebounced(trimmed: String) {
        // Clearing loadJob before loadPage launches the new job means the cancelled job's finally
        // block cannot reset the loading flag of the new one.
        loadJob?.cancel()
        loadJob = null
        // loadPage reads its query from pagination.currentQuery instead of taking a parameter, so
        // this reset comes before it.
        pagination.reset(trimmed)

        authorBySlug.clear()
        authorRowBySlug.clear()
        postSectionBySlug.clear()
        postsHeader = null

        screenSection.clear()
        screenSection.removeFooter()

        // The text is already trimmed, so input made only of spaces counts as empty and shows the
        // prompt.
        if (trimmed.isEmpty()) {
            showMessage(appResources.getString(R.string.global_search_enter_prompt))
            return
        }

        screenSection.setFooter(LoadingItem())
        loadPage(isClear = true)
    }

    /**
     * Replaces everything on screen, including any header and the footer, with a single
     * full-screen card.
     */
    private fun showMessage(text: String) {
        screenSection.clear()
        screenSection.removeFooter()
        screenSection.add(
            ErrorCardFullScreenItem(
                icon = R.drawable.ic_error_no_content,
                title = null,
                message = text
            )
        )
        doScrollToTop()
    }

    /**
     * Null counters count as zero. For 3 followers and 0 posts, the text is the followers plural
     * for 3, a space, the dot character, a space, then the posts plural for 0.
     */
    private fun buildAuthorSearchDescription(author: Author): String {
        val follows = author.counters?.followers ?: 0
        val posts = author.counters?.posts ?: 0
        return appResources.getQuantityString(
            R.plurals.channels_followers_count,
            follows,
            follows
        ) + " " + appResources.getString(R.string.dot_char) + " " +
                appResources.getQuantityString(R.plurals.channels_posts_count, posts, posts)
    }

    /**
     * The callback looks up the cached author at click time rather than using the captured one. A
     * toggle after a subscription edit therefore starts from the edited state.
     */
    private fun buildFollowAction(author: Author): ProfileActionButtonData? {
        val meSlug = authorRepo.getMyCachedSlug()
        return buildAuthorFollowAction(
            author = author,
            mySlug = meSlug,
            followLabel = appResources.getString(R.string.btn_follow),
            followingLabel = appResources.getString(R.string.title_following),
            onAction = {
                val latest = authorBySlug[author.slug] ?: author
                authorRepo.toggleFollowSilent(latest)
            }
        )
    }

    /**
     * Registers the author and the new row in the slug maps as a side effect. replaceAuthorRow
     * finds rows only through these maps.
     */
    private fun buildAuthorRow(author: Author): AuthorWithActionItem {
        authorBySlug[author.slug] = author
        return AuthorWithActionItem(
            imageUrl = author.getMainAvatarCircle()?.fullUrl ?: "",
            name = author.getAuthorName().name,
            description = buildAuthorSearchDescription(author),
            authorUniqueId = author.slug,
            onItemClick = { appNavigator.navigateToAuthor(authorBySlug[author.slug] ?: author) },
            actionData = buildFollowAction(author)
        ).also { item ->
            authorRowBySlug[author.slug] = item
        }
    }

    /**
     * Updates the existing row in place and redraws it with notifyChanged. If the slug has no row,
     * only the cache is updated.
     */
    private fun replaceAuthorRow(author: Author) {
        if (searchMode.value != GlobalSearchMode.AUTHORS) return
        authorBySlug[author.slug] = author
        val row = authorRowBySlug[author.slug] ?: return
        row.description = buildAuthorSearchDescription(author)
        row.actionData = buildFollowAction(author)
        row.notifyChanged()
    }

    private fun loadPage(isClear: Boolean) {
        val q = pagination.currentQuery.trim()
        if (q.isEmpty()) return

        // A clearing load cancels any earlier job and starts from the first page. A load-more
        // returns early unless the throttle allows it, given the current loading and has-more
        // flags.
        if (isClear) {
            loadJob?.cancel()
            loadJob = null
            pagination.reset(q)
        } else {
            if (!loadMoreThrottle.canLoad(pagination.isLoading, pagination.hasMore)) return
            loadMoreThrottle.markRequested()
        }

        // Set before the job is launched, so a second load-more reaching the throttle while this
        // page is fetched sees it as loading.
        pagination.markLoading()

        // The finally block clears the loading flag on success, error and cancellation alike,
        // unless a newer load has taken over, so a failed page does not block later pages.
        loadJob = viewModelScope.launch(snackBarErrorHandler) {
            try {
                if (isClear) {
                    screenSection.clear()
                    screenSection.setFooter(LoadingItem())
                }
                when (searchMode.value) {
                    GlobalSearchMode.AUTHORS -> loadAuthorsPage(q, isClear)
                    GlobalSearchMode.POSTS -> loadPostsPage(q, isClear)
                }
            } finally {
                // Only the job still stored in loadJob, or a load after loadJob was cleared,
                // resets the flag. A superseded job that is cancelled while a newer one runs
                // leaves the newer job's state alone.
                val self = coroutineContext[Job]
                if (loadJob === self || loadJob == null) {
                    pagination.isLoading = false
                    loadJob = null
                }
            }
        }
    }

    private suspend fun loadAuthorsPage(query: String, isClear: Boolean) {
        val list: AuthorsList = exploreRepo.searchAuthorsGlobal(
            query = query,
            page = pagination.currentPage,
            perPage = pagination.perPage
        )
        // Recorded before rendering, so hasMore already reflects this page when the footer is
        // decided below.
        pagination.markLoaded(list.items.size)

        // The first page builds the header with the server total and the rows. An empty first page
        // shows the no-results card instead.
        if (isClear) {
            screenSection.clear()
            if (list.items.isEmpty()) {
                screenSection.removeFooter()
                showMessage(appResources.getString(R.string.global_search_no_results))
                return
            }
            screenSection.add(
                VehiclesHeaderItem(
                    name = appResources.getString(R.string.global_search_header_authors),
                    nameTextAppearance = R.style.Alvetec_TextAppereance_H2,
                    count = list.total,
                    onSeeAllClick = null
                )
            )
            screenSection.addAllWithDividers(list.items.map(::buildAuthorRow))
            doScrollToTop()
        } else {
            if (list.items.isEmpty()) {
                // An empty later page ends pagination even if the earlier page sizes suggested
                // more.
                pagination.hasMore = false
            } else {
                // Separates the new batch from the rows already shown before it.
                screenSection.add(
                    DividerItem(
                        R.dimen.zero,
                        R.dimen.redesign_default_margin
                    )
                )
                screenSection.addAllWithDividers(list.items.map(::buildAuthorRow))
            }
        }

        // The loading footer stays only while more pages may exist, which keeps onRecyclerEnd
        // firing.
        if (pagination.hasMore) screenSection.setFooter(LoadingItem())
        else screenSection.removeFooter()
    }

    private suspend fun loadPostsPage(query: String, isClear: Boolean) {
        val list: PostsList = exploreRepo.searchPostsGlobal(
            query = query,
            page = pagination.currentPage,
            perPage = pagination.perPage
        )
        pagination.markLoaded(list.items.size)

        if (isClear) {
            screenSection.clear()
            postSectionBySlug.clear()
            postsHeader = null

            if (list.items.isEmpty()) {
                screenSection.removeFooter()
                showMessage(appResources.getString(R.string.global_search_no_results))
                return
            }

            val header = VehiclesHeaderItem(
                name = "Posts",
                nameTextAppearance = R.style.Alvetec_TextAppereance_H2,
                count = list.total,
                onSeeAllClick = null
            )
            // Kept so the post-deleted handler can decrement the count shown in the header.
            postsHeader = header
            screenSection.add(header)

            appendPostSections(list.items, pagination.hasMore)
            doScrollToTop()
        } else {
            if (list.items.isEmpty()) {
                pagination.hasMore = false
            } else {
                appendPostSections(list.items, pagination.hasMore)
            }
        }

        if (pagination.hasMore) screenSection.setFooter(LoadingItem())
        else screenSection.removeFooter()
    }

    private fun appendPostSections(posts: List<Post>, hasMore: Boolean) {
        // Every post gets a divider except the last one of the final page. For 3 posts with
        // hasMore false, indexes 0 and 1 get one and index 2 does not. With hasMore true, all
        // three do.
        posts.forEachIndexed { index, post ->
            val showDivider = hasMore || index < posts.size - 1
            val section = PostSection(
                post = post,
                feedType = PostFeedType.HOME_ALL,
                listener = postActionsHandler,
                displayType = PostDisplayType.HOME_FEED,
                needToAddDivider = showDivider
            )
            // A slug appearing again on a later page overwrites the earlier entry, so events then
            // reach only the newer section.
            postSectionBySlug[post.slug] = section
            screenSection.add(section)
        }
    }

    override fun onRecyclerEnd() {
        // The throttle and the loading flag in loadPage decide whether this actually fetches.
        loadPage(isClear = false)
    }

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing = _isRefreshing

    override fun onRefresh() {
        onPullRefresh()
    }

    /**
     * An empty query only turns the indicator off. Otherwise it clears state like onQueryDebounced
     * and starts a clearing load. Because loadPage just launches the job, the indicator is turned
     * off right after launch rather than when the page arrives.
     */
    fun onPullRefresh() {
        val q = pagination.currentQuery.trim()
        if (q.isEmpty()) {
            viewModelScope.launch { _isRefreshing.emit(false) }
            return
        }

        viewModelScope.launch(snackBarErrorHandler) {
            _isRefreshing.emit(true)
            try {
                loadJob?.cancel()
                loadJob = null
                pagination.reset(q)

                authorBySlug.clear()
                authorRowBySlug.clear()
                postSectionBySlug.clear()
                postsHeader = null

                screenSection.clear()
                screenSection.setFooter(LoadingItem())
                loadPage(isClear = true)
            } finally {
                _isRefreshing.emit(false)
            }
        }
    }

    /**
     * Compares by identity across top-level groups only, and returns -1 when the group is absent.
     */
    private fun indexOfTopLevelGroup(target: Group): Int {
        for (i in 0 until screenSection.groupCount) {
            if (screenSection.getGroup(i) === target) return i
        }
        return -1
    }
}

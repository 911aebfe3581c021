/*
 * Builds an interactions feed from three titled sections (today, week, early) plus a pagination
 * footer, all placed inside screenSection. A full load runs the three loaders in parallel, adds up
 * their item counts, and shows either the sections or a full-screen empty card. The early section
 * is paged: earlyPage and hasMoreEarly advance on each load, and reaching the end of the list asks
 * for the next page. Each loader has its own busy flag, while loadingJob keeps full loads from
 * overlapping. Refresh events from the event bus cancel the running load, reset state and reload.
 * Row callbacks lead to navigation, follow toggles, or three logbook managers tried in turn.
 */
package com.alvetec.ui.fragment.redesign.interactions

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.data.data.model.response.interactions.InteractionContextItem
import com.alvetec.domain.domain.eventbus.SingleEventBus
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.SubscriptionStatus
import com.alvetec.domain.domain.model.interactions.Interaction
import com.alvetec.domain.domain.model.interactions.InteractionsList
import com.alvetec.domain.domain.usecase.interactions.InteractionsUseCase
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.presentation.view.interaction.InteractionType
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.errors.ErrorCardFullScreenItem
import com.alvetec.ui.adapter.redesign.interactions.InteractionActionItem
import com.alvetec.ui.adapter.redesign.interactions.InteractionsHeaderItem
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.xwray.groupie.Group
import com.xwray.groupie.Section
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RedesignInteractionsVm(
    private val appNavigator: AppNavigator,
    private val eventBus: SingleEventBus,
    private val interactionsUseCase: InteractionsUseCase,
    internal val authorRepo: RedesignAuthorRepo,
    private val logbookTransferManager: InteractionsLogbookTransferManager,
    private val logbookSubOwnerManager: InteractionsLogbookSubOwnerManager,
    private val logbookSubOwnerPostsManager: InteractionsLogbookSubOwnerPostsManager
): BaseGroupieViewModel(), IRedesignInteractionsVm {

    /** remove all cached data*/
    internal fun resetPagination() {
        // Early paging goes back to page 1 and the busy flags are cleared so no loader stays
        // blocked. The pagination footer is rebuilt because loadEarlyInteractions clears it after
        // the last page. loadingJob is only dropped here, not cancelled.
        earlyPage = 1
        hasMoreEarly = true

        isEarlyLoading = false
        isTodayLoading = false
        isWeekLoading = false

        todaySection.clear()
        weekSection.clear()
        earlySection.clear()
        paginationSection.replaceAll(listOf(LoadingItem(), EmptySpaceItem(R.dimen.redesign_default_margin)))

        loadingJob = null
    }

    override fun loadingClearAfterErrorActions() {
        super.loadingClearAfterErrorActions()

        // Clearing loadingJob lets the next loadInteractions call start a new load. The current
        // time is emitted so each emission carries a different value.
        loadingJob = null
        viewModelScope.launch { refreshScrollingState.emit(System.currentTimeMillis()) }
    }

    private var loadingJob: Job? = null

    internal fun loadInteractions(isInit: Boolean) {
        // A non-null loadingJob means a full load is running, so a second call is ignored rather
        // than queued.
        if(loadingJob == null) {
            // The first load from init uses backErrorHandler; refreshes use snackBarErrorHandler.
            loadingJob = viewModelScope.launch(if(isInit) backErrorHandler else snackBarErrorHandler) {
                screenSection.replaceAll(listOf(LoadingItem()))

                // A loader that skips because it is busy returns -1, which lowers the sum. Today
                // 3, week -1 and early 0 sum to 2, so content is shown. Today 0, week 0 and early
                // -1 sum to -1, so the empty card is shown.
                listOf(
                    async { loadTodayInteractions() },
                    async { loadWeekInteractions() },
                    async { loadEarlyInteractions() },
                ).awaitAll().sum().let { newItemsCount ->
                    loadingJob = null

                    if (newItemsCount > 0) {
                        screenSection.replaceAll(
                            listOf(
                                todaySection,
                                weekSection,
                                earlySection,
                                paginationSection,
                            )
                        )
                    } else {
                        screenSection.replaceAll(
                            listOf(
                                ErrorCardFullScreenItem(
                                    R.drawable.ic_error_no_content,
                                    null,
                                    "No following users"
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Hiding when empty keeps the header and footer spacer from showing for a period with no
     * interactions.
     */
    private val todaySection = Section(InteractionsHeaderItem("TODAY")).apply {
        setHideWhenEmpty(true)
        setFooter(EmptySpaceItem(R.dimen.redesign_default_margin))
    }
    private val weekSection = Section(InteractionsHeaderItem("WEEK")).apply {
        setHideWhenEmpty(true)
        setFooter(EmptySpaceItem(R.dimen.redesign_default_margin))
    }
    private val earlySection = Section(InteractionsHeaderItem("EARLY")).apply {
        setHideWhenEmpty(true)
        setFooter(EmptySpaceItem(R.dimen.redesign_default_margin))
    }
    /**
     * Starts as a loading row plus a spacer. It shows below the early section until the last page
     * clears it.
     */
    private val paginationSection = Section().apply {
        add(LoadingItem())
        add(EmptySpaceItem(R.dimen.redesign_default_margin))
    }

    private var isTodayLoading = false
    internal suspend fun loadTodayInteractions(): Int {
        // -1 means "skipped" to loadInteractions, distinct from 0 loaded items.
        if(isTodayLoading) return -1
        isTodayLoading = true

        // Today always asks for page 1. runCatching resets the busy flag before getOrThrow
        // rethrows, so a failed request does not block later today loads.
        return kotlin.runCatching { interactionsUseCase.getRedesignInteractionsToday(1) }
            .onFailure { isTodayLoading = false }.getOrThrow().items.also { interactions ->
            todaySection.replaceAll(
                interactions
                    .mapIndexed { index, interaction ->
                        listOf<Group>(
                            InteractionActionItem(
                                interaction,
                                ::openProfile,
                                ::onAuthorFollowToggle,
                                ::openPost,
                                ::openChannel,
                                ::onInteractionContextClick,
                                ::onInteractionClick
                            )
                        ).let {
                            // Dividers go only between rows. Three interactions give row, divider,
                            // row, divider, row: five groups. The method still returns 3, the
                            // interaction count.
                            if(index < interactions.size - 1) {
                                it + listOf(DividerItem(R.dimen.zero))
                            } else it
                        }
                    }.flatten()
            )
        }.also { isTodayLoading = false }.size
    }

    private var isWeekLoading = false
    internal suspend fun loadWeekInteractions(): Int {
        if(isWeekLoading) return -1
        isWeekLoading = true

        // Week always asks for page 1. The busy flag is reset only after a successful request;
        // resetPagination also clears it.
        return interactionsUseCase.getRedesignInteractionsWeek(1).items.also { interactions ->
            weekSection.replaceAll(
                interactions
                    .mapIndexed { index, interaction ->
                        listOf<Group>(
                            InteractionActionItem(
                                interaction,
                                ::openProfile,
                                ::onAuthorFollowToggle,
                                ::openPost,
                                ::openChannel,
                                ::onInteractionContextClick,
                                ::onInteractionClick
                            )
                        ).let {
                            if(index < interactions.size - 1) {
                                it + listOf(DividerItem(R.dimen.zero))
                            } else it
                        }
                    }.flatten()
            )
        }.also { isWeekLoading = false }.size
    }

    /**
     * earlyPage is the next page to request; it moves up once per completed early load.
     */
    private var earlyPage = 1
    private var hasMoreEarly = true
    private var isEarlyLoading = false
    internal suspend fun loadEarlyInteractions(): Int {
        if((!hasMoreEarly) || isEarlyLoading) return -1
        isEarlyLoading = true

        // The page is captured before the request, so the replace-or-append choice and the error
        // branch use the page actually requested.
        val pageToLoad = earlyPage
        Log.d("APP_TAG", "loadEarlyInteractions: pageToLoad $pageToLoad earlyPage $earlyPage")
        // A failed page 1 clears the busy flag and rethrows, so the whole load fails. A failed
        // later page becomes an empty list with a zero count, and paging goes on from its result.
        return kotlin.runCatching { interactionsUseCase.getRedesignInteractionsEarly(pageToLoad) }
            .getOrElse {
                it.printStackTrace()
                // the first page is required, later pages fall back to an empty result
                if(pageToLoad == 1) {
                    isEarlyLoading = false
                    throw it
                }
                else InteractionsList(listOf(), pageToLoad, pageToLoad, 0, 0)
            }.also {
                // This runs for a fallback page too, so a failed page 3 still moves earlyPage to
                // 4.
                earlyPage++
                hasMoreEarly = it.isMoreAvailable()
            }.items.also { interactions ->
                interactions.mapIndexed { index, interaction ->
                    listOf<Group>(
                        InteractionActionItem(
                            interaction,
                            ::openProfile,
                            ::onAuthorFollowToggle,
                            ::openPost,
                            ::openChannel,
                            ::onInteractionContextClick,
                            ::onInteractionClick
                        )
                    ).let {
                        // Same divider rule as the other sections: none after the last row of this
                        // page.
                        if(index < interactions.size - 1) {
                            it + listOf(DividerItem(R.dimen.zero))
                        } else it
                    }
                }.flatten().also { interactionItems ->
                    if(pageToLoad < 2) earlySection.replaceAll(interactionItems)
                    else earlySection.addAll(interactionItems)
                }

                // Once no more pages exist, the loading row and spacer are removed; only
                // resetPagination restores them.
                if(!hasMoreEarly) paginationSection.clear()

            }.also { isEarlyLoading = false }.size
    }

    private fun openProfile(author: Author) {
        appNavigator.navigateToAuthor(author)
    }

    /**
     * The follow request runs in the background while the rows are updated at once, without
     * waiting for the result. The author passed in still has its old status, and
     * proceedFollowStatusChange flips from that.
     */
    private fun onAuthorFollowToggle(author: Author) {
        viewModelScope.launch(snackBarErrorHandler) { authorRepo.toggleFollowSilent(author) }

        todaySection.groups.let { proceedFollowStatusChange(it, author) }
        weekSection.groups.let { proceedFollowStatusChange(it, author) }
        earlySection.groups.let { proceedFollowStatusChange(it, author) }
    }

    /**
     * Only SUBSCRIBE_USER rows whose author slug matches are changed; dividers and other groups
     * fail the safe cast and are skipped. AVAILABLE and SUBSCRIBED swap, while NOT_AVAILABLE and
     * PRIVATE stay as they are. For example, an AVAILABLE author turns every matching row
     * SUBSCRIBED. notifyChanged redraws each changed row.
     */
    private fun proceedFollowStatusChange(groups: List<Group>, author: Author) {
        groups.forEach { group ->
            (group as? InteractionActionItem)
                ?.let {
                    if(InteractionType.getInteractionType(it.interaction.type) == InteractionType.SUBSCRIBE_USER) {
                        if (it.interaction.author.slug == author.slug) {
                            it.interaction = it.interaction.copy(
                                author = author.copy(
                                    subscription = when(author.subscription){
                                        SubscriptionStatus.AVAILABLE -> SubscriptionStatus.SUBSCRIBED
                                        SubscriptionStatus.SUBSCRIBED -> SubscriptionStatus.AVAILABLE
                                        SubscriptionStatus.NOT_AVAILABLE -> SubscriptionStatus.NOT_AVAILABLE
                                        SubscriptionStatus.PRIVATE -> SubscriptionStatus.PRIVATE
                                    }
                                )
                            )
                            it.notifyChanged()
                        } else null
                    } else null
                }
        }
    }

    private fun openPost(slug: String) {
        appNavigator.openPostDetails(slug, null)
    }

    private fun openChannel(slug: String) {
        appNavigator.openChannel(slug)
    }

    /**
     * A null or blank slug, a null type, or a type other than user, logbook or channel does
     * nothing.
     */
    internal fun onInteractionContextClick(interactionContext: InteractionContextItem) {
        interactionContext.slug?.takeIf { it.isNotBlank() }?.let { slug ->
            interactionContext.type?.let { type ->
                when(type){
                    "user" -> {
                        appNavigator.openAuthorProfile(slug)
                    }
                    "logbook" -> {
                        appNavigator.openLogbook(slug)
                    }
                    "channel" -> {
                        appNavigator.openChannel(slug)
                    }
                }
            }
        }
    }

    /**
     * The three managers are asked in a fixed order, and the first that returns true ends
     * handling. Each gets a launcher that runs its action in viewModelScope with
     * snackBarErrorHandler, plus a callback that triggers onRefresh.
     */
    internal fun onInteractionClick(interaction: Interaction) {

        val handledByTransfer = logbookTransferManager.handleInteractionClick(
            interaction,
            { action -> viewModelScope.launch(snackBarErrorHandler) { action() } },
            { onRefresh() }
        )
        if (handledByTransfer) return

        val handledBySubOwner = logbookSubOwnerManager.handleInteractionClick(
            interaction,
            { action -> viewModelScope.launch(snackBarErrorHandler) { action() } },
            { onRefresh() }
        )
        if (handledBySubOwner) return

        val handledBySubOwnerPosts = logbookSubOwnerPostsManager.handleInteractionClick(
            interaction,
            { action -> viewModelScope.launch(snackBarErrorHandler) { action() } },
            { onRefresh() }
        )
        if (handledBySubOwnerPosts) return

        // Only unclaimed clicks reach this point. A completed boost prefers the results screen for
        // its activation id and falls back to the target deep link. Other types open the deep link
        // if there is one, otherwise nothing happens.
        when (InteractionType.getInteractionType(interaction.type)) {
            InteractionType.BOOST_ACTIVATION_COMPLETED -> {
                val activationId = interaction.boostActivationId()
                when {
                    activationId != null -> appNavigator.showBoostResults(activationId)
                    interaction.target?.link != null -> appNavigator.openDeepLink(interaction.target!!.link!!)
                }
            }
            else -> when {
                interaction.target?.link != null -> appNavigator.openDeepLink(interaction.target!!.link!!)
            }
        }
    }

    /**
     * Title and navigation icon are emitted asynchronously for the toolbar.
     */
    init {
        viewModelScope.launch {
            titleFlow.emit("Interactions")
            navIconResFlow.emit(R.drawable.ic_navigation_back)
        }

        // The sections are attached before the first load. loadInteractions then replaces them
        // with a single loading row until its results arrive.
        screenSection.replaceAll(
            listOf(
                todaySection,
                weekSection,
                earlySection,
                paginationSection,
            )
        )

        loadInteractions(true)

        viewModelScope.launch {
            // resetPagination nulls loadingJob without cancelling it, so a running load is
            // cancelled here before each refresh event starts a new one.
            eventBus.onInteractionsRefresh.collectLatest {
                loadingJob?.cancel()
                resetPagination()
                loadInteractions(false)
            }
        }
    }

    /**
     * Only the early paging state is reset here; sections keep their rows until the loaders
     * replace them. Page 1 goes through replaceAll, so early rows are not doubled. If a full load
     * is still running, the new load call is ignored.
     */
    override fun onRefresh() {
        super.onRefresh()

        earlyPage = 1
        hasMoreEarly = true

        loadInteractions(false)
    }

    /**
     * Reaching the list end asks only for more early interactions; today and week are not paged.
     */
    override fun onRecyclerEnd() {
        super.onRecyclerEnd()

        loadMoreEarlyIfNeeded()
    }

    private fun loadMoreEarlyIfNeeded() {
        // Both checks guard before launching. The loaded page is 2 or higher here, so its rows are
        // appended to the early section.
        if(!isEarlyLoading && hasMoreEarly) {
            viewModelScope.launch(snackBarErrorHandler) { loadEarlyInteractions() }
        }
    }
}

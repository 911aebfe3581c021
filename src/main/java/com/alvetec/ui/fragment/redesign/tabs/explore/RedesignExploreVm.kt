/*
 * Runs an explore screen with three tabs (logbooks, channels and authors), each backed by a
 * section object built once and reused. The selectedFilter StateFlow decides the tab: a collector
 * started in init swaps the matching section into screenSection whenever it changes. Feed-refresh
 * and logout events, pull-to-refresh and end-of-list paging all go only to the section of the tab
 * selected at that moment. A repository stream of logbooks-tab requests can also force that tab.
 * All sections share one PostActionsHandler and one follow callback.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore

import android.util.Log

import androidx.lifecycle.viewModelScope

import com.alvetec.domain.domain.eventbus.SingleEventBus
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.handbook.HandbookFilterType
import com.alvetec.domain.domain.model.handbook.HandbookFilterType.Companion.authorsFilter
import com.alvetec.domain.domain.model.handbook.HandbookFilterType.Companion.channelsFilter
import com.alvetec.domain.domain.model.handbook.HandbookFilterType.Companion.logbooksFilter
import com.alvetec.domain.domain.usecase.PostsUseCase
import com.alvetec.domain.domain.usecase.interactions.InteractionsUseCase
import com.alvetec.domain.domain.usecase.poster.AuthorsUseCase
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.domain.repositories.RedesignExploreRepo
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.fragment.profile.PostActionsHandler
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.resources.AppResources

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RedesignExploreVm(
    private val appNavigator: AppNavigator,
    private val appResources: AppResources,
    private val authorRepo: RedesignAuthorRepo,
    private val eventBusEmitter: SingleEventBusEmitter,
    private val postsUseCase: PostsUseCase,
    private val authorUseCase: AuthorsUseCase,
    private val interactionsUseCase: InteractionsUseCase,
    private val eventBus: SingleEventBus,
    private val exploreRepo: RedesignExploreRepo,
) : BaseGroupieViewModel(), IRedesignExploreVm {

    /**
     * Stays empty until loadFilters publishes the tab list.
     */
    override val filters = MutableStateFlow<List<HandbookFilterType>>(emptyList())
    /**
     * Read-only StateFlow view of the use case's badge state, so the screen cannot write to it.
     */
    override val hasNewInteractionsFlow: Flow<Boolean> = interactionsUseCase.hasNewInteractionsFlow.asStateFlow()

    /**
     * Starts on channels, so the init collector shows the channels section before loadFilters
     * picks the first tab.
     */
    val selectedFilter = MutableStateFlow(channelsFilter)

    /** Shared post-card actions — same instance wired into every section. */
    private val postActionsHandler = PostActionsHandler(
        appNavigator = appNavigator,
        appResources = appResources,
        authorsRepo = authorRepo,
        postsUseCase = postsUseCase,
        eventBusEmitter = eventBusEmitter,
    )

    /** Follow/unfollow delegate wired into each list section. */
    private val onFollowAuthor: (Author) -> Unit = { author ->
        authorRepo.toggleFollowSilent(author)
    }

    // Each section owns the content of one tab.
    private val exploreLogbooksSection = ExploreLogbooksSection(
        viewModelScope = viewModelScope,
        errorsHandler = snackBarErrorHandler,
        appNavigator = appNavigator,
        exploreRepo = exploreRepo,
        postActionsHandler = postActionsHandler,
        appResources = appResources,
        onFollowAuthor = onFollowAuthor,
        isPromoteAvailable = { authorRepo.hasAccessToken() },
    )

    /**
     * Its isPromoteAvailable lambda reads the access token at each call, so a login or logout
     * after construction is reflected.
     */
    private val exploreChannelsSection = ExploreChannelsSection(
        viewModelScope = viewModelScope,
        errorsHandler = snackBarErrorHandler,
        appNavigator = appNavigator,
        exploreRepo = exploreRepo,
        postActionsHandler = postActionsHandler,
        onFollowAuthor = onFollowAuthor,
        isPromoteAvailable = { authorRepo.hasAccessToken() },
    )

    private val exploreAuthorsSection = ExploreAuthorsSection(
        viewModelScope = viewModelScope,
        errorsHandler = snackBarErrorHandler,
        appNavigator = appNavigator,
        exploreRepo = exploreRepo,
        postActionsHandler = postActionsHandler,
        onFollowAuthor = onFollowAuthor,
        isPromoteAvailable = { authorRepo.hasAccessToken() },
    )

    /**
     * Each collector runs in viewModelScope and stops when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            // A feed refresh only reloads the active tab. Hidden tabs keep their current content.
            eventBus.onFeedRefresh.collectLatest {
                onRefresh()
            }
        }

        viewModelScope.launch {
            eventBus.logoutEvent.collectLatest {
                onRefresh()
            }
        }

        viewModelScope.launch {
            // A StateFlow skips a value equal to the current one. Re-selecting the active tab
            // therefore does not rebuild the screen.
            selectedFilter.collectLatest {
                onCategorySelectedAction(it)
            }
        }

        viewModelScope.launch {
            eventBus.onPostUpdatedEvent.collectLatest {
                // Post updates are ignored here.
            }
        }

        viewModelScope.launch {
            // The direct call applies the logbooks section even when the emit is dropped as equal
            // to the current value. When the value does change, the section is applied twice, and
            // the second replaceAll repeats the same list.
            exploreRepo.logbooksTabRequests.collectLatest {
                val logbooksFilter = HandbookFilterType.logbooksFilter
                selectedFilter.emit(logbooksFilter)
                onCategorySelectedAction(logbooksFilter)
            }
        }

        // Publishes the tab list and selects its first entry.
        loadFilters()
    }

    private fun loadFilters() {
        // Failures inside this coroutine go to snackBarErrorHandler.
        viewModelScope.launch(snackBarErrorHandler) {
            val filters = HandbookFilterType.exploreFilters
            this@RedesignExploreVm.filters.emit(filters)
            // With an empty filter list nothing is emitted, and the channels default stays
            // selected.
            filters.firstOrNull()?.let { first ->
                selectedFilter.emit(first)
            }
        }
    }

    /**
     * Only emits here. The selectedFilter collector in init does the section swap.
     */
    override fun onCategorySelected(type: HandbookFilterType) {
        viewModelScope.launch {
            selectedFilter.emit(type)
        }
    }

    override fun onSearchClick() {
        appNavigator.toSuggestions()
    }

    override fun onInteractionsClick() {
        appNavigator.toInteractions()
    }

    override fun onChatsClick() {
        appNavigator.toAllChats()
    }

    override fun onExploreVisible() {
        Log.d("APP_TAG_IX_BADGE", "Explore onExploreVisible → check(explore_appear)")
        // The "explore_appear" string is passed to the interactions check as the trigger tag.
        interactionsUseCase.check("explore_appear")
    }

    /**
     * The base refresh runs first. Then the selected tab's section reloads. A filter matching none
     * of the three values reloads nothing.
     */
    override fun onRefresh() {
        super.onRefresh()
        when {
            // Tabs are matched by their value field, not by object identity. A filter carrying the
            // same value as logbooksFilter counts as logbooks.
            selectedFilter.value.value == logbooksFilter.value -> {
                exploreLogbooksSection.refresh()
            }

            selectedFilter.value.value == channelsFilter.value -> {
                exploreChannelsSection.refresh()
            }

            selectedFilter.value.value == authorsFilter.value -> {
                exploreAuthorsSection.refresh()
            }
        }
    }

    /**
     * Replaces everything in screenSection with one section. For example, selecting authors leaves
     * only exploreAuthorsSection. An unmatched category leaves the screen unchanged.
     */
    fun onCategorySelectedAction(category: HandbookFilterType) {
        when {
            category.value == logbooksFilter.value -> {
                screenSection.replaceAll(
                    listOf(exploreLogbooksSection)
                )
            }

            category.value == channelsFilter.value -> {
                screenSection.replaceAll(
                    listOf(exploreChannelsSection)
                )
            }

            category.value == authorsFilter.value -> {
                screenSection.replaceAll(
                    listOf(exploreAuthorsSection)
                )
            }
        }
    }

    /**
     * Paging goes only to the visible tab's section, so hidden tabs never load more pages in the
     * background.
     */
    override fun onRecyclerEnd() {
        super.onRecyclerEnd()
        Log.d(
            "APP_TAG",
            "RedesignExploreVm onRecyclerEnd: selectedFilter.value.value ${selectedFilter.value.value}"
        )
        when {
            selectedFilter.value.value == logbooksFilter.value -> {
                exploreLogbooksSection.onRecyclerEnd()
            }

            selectedFilter.value.value == channelsFilter.value -> {
                exploreChannelsSection.onRecyclerEnd()
            }

            selectedFilter.value.value == authorsFilter.value -> {
                exploreAuthorsSection.onRecyclerEnd()
            }
        }
    }
}

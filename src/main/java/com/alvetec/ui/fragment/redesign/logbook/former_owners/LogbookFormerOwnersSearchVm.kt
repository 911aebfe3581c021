/*
 * Shows a searchable, paged list of authors who can be invited as sub-owners of a logbook, leaving
 * out those already listed as owners. The init call resolves the logbook id from its slug and
 * loads the first page. Typed queries pass through a debounced flow that starts a fresh load, and
 * scrolling appends further pages through a throttle. Invite clicks are tracked in two id sets,
 * which each rebuilt row reads to show a pending or sent state. Invites are ignored until the
 * logbook id is resolved.
 */
package com.alvetec.ui.fragment.redesign.logbook.former_owners

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.LogbookDetails
import com.alvetec.domain.domain.usecase.logbook.LogbookSubOwnerUseCase
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.adapter.SectionWithDividers
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.list.ListAuthorSendRequestItem
import com.alvetec.ui.chats.ui.managers.IChatsManager
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.utils.pagination.PaginationState
import com.alvetec.ui.utils.pagination.PaginationThrottle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LogbookFormerOwnersSearchVm(
    private val appNavigator: AppNavigator,
    internal val chatsManager: IChatsManager,
    private val authorRepo: RedesignAuthorRepo,
    private val subOwnerUseCase: LogbookSubOwnerUseCase
) : BaseGroupieViewModel(), ILogbookFormerOwnersSearchVm {

    /**
     * The running page load. A fresh search cancels it, and appending a page is skipped while it
     * is still active.
     */
    private var loadJob: Job? = null
    private var logbookId: Int? = null
    private var logbookSlug: String? = null
    private var logbookName: String = ""
    /**
     * These ids outlive searches, so a row rebuilt for any query still shows an invite that was
     * already sent or is still pending.
     */
    private val sentIds = mutableSetOf<Int>()
    private val loadingIds = mutableSetOf<Int>()
    private val queryFlow = MutableStateFlow("")

    private val screenSectionWithDividers = SectionWithDividers(DividerItem(R.dimen.zero))
    private val pagination = PaginationState(perPage = 50)
    private val loadMoreThrottle = PaginationThrottle(400L)
    /**
     * Slugs of authors already listed as owners; matching results are dropped from every page.
     */
    private var ownersList: List<String> = listOf()

    init {
        screenSection.clear()
        screenSection.add(screenSectionWithDividers)

        // Dropping the StateFlow's initial empty value leaves the first load to init(), after the
        // logbook id is known. Later queries wait 300 ms of quiet before starting a fresh load.
        viewModelScope.launch {
            queryFlow
                .drop(1)
                .debounce(300L)
                .collectLatest { query ->
                    loadAuthors(query, isClear = true)
                }
        }
    }

    override fun init(logbookSlug: String, owners: List<String>) {
        this.logbookSlug = logbookSlug
        this.ownersList = owners
        viewModelScope.launch { titleFlow.emit("Search former owner") }
        viewModelScope.launch(snackBarErrorHandler) {
            val user = authorRepo.getFullUserInfoBySlug(logbookSlug)
            // This stays null when the details are not LogbookDetails, and onInviteClick then does
            // nothing.
            logbookId = (user.details as? LogbookDetails)?.id
            logbookName = user.author.canonicalName
            loadAuthors("", isClear = true)
        }
    }

    override fun onSearchQueryChange(query: String) {
        if (queryFlow.value == query) return
        viewModelScope.launch { queryFlow.emit(query) }
    }

    override fun onInviteClick(author: Author) {
        val id = logbookId ?: return
        // Stops repeat taps from sending a second invite while one is in flight or after it has
        // been sent.
        if (author.id in sentIds || author.id in loadingIds) return
        loadingIds.add(author.id)
        // Rebuilds the row before the request starts so its loading state shows at once.
        updateItem(author)
        viewModelScope.launch(snackBarErrorHandler) {
            try {
                subOwnerUseCase.invite(id, author.id)
                sentIds.add(author.id)
                appNavigator.showSnack(
                    "Request has been sent. You'll be notified once the person accepts it.",
                    SnackBarType.GREEN
                )
            } finally {
                // On failure the id is never added to sentIds, so the row returns to its normal
                // state and can be tapped again. The error itself reaches snackBarErrorHandler.
                loadingIds.remove(author.id)
                updateItem(author)
            }
        }
    }

    override fun onLoadMore() {
        if (!loadMoreThrottle.canLoad(pagination.isLoading, pagination.hasMore)) return
        loadMoreThrottle.markRequested()
        loadAuthors(pagination.currentQuery, isClear = false)
    }

    private fun loadAuthors(query: String, isClear: Boolean) {
        if (isClear) {
            loadJob?.cancel()
            loadJob = null
            pagination.reset(query = query)
        } else {
            // An append needs an idle paginator with more pages and no active job. This check is
            // repeated here because loadAuthors is also called directly.
            if (pagination.isLoading || !pagination.hasMore) return
            loadJob?.let {
                if (it.isActive) return
            }
        }

        // The loading flag is set before the coroutine starts, so onLoadMore calls made meanwhile
        // see it and back off.
        pagination.markLoading()
        loadJob = viewModelScope.launch(snackBarErrorHandler) {
            try {
                if (isClear) {
                    screenSectionWithDividers.setGroups(listOf(LoadingItem()))
                } else {
                    screenSectionWithDividers.addLoadingFooter()
                }
                val response = chatsManager.getAuthorsForChat(
                    query = query,
                    page = pagination.currentPage,
                    perPage = pagination.perPage
                )
                // Filtering happens after fetching, so a page can show fewer rows than perPage.
                // For example, 50 fetched with 3 owners removed shows 47 rows.
                val filteredAuthors = response.items.filter { author ->
                    ownersList.contains(author.slug).not()
                }
                val groups = filteredAuthors.map { author ->
                    buildCandidateItem(author)
                }
                if (isClear) {
                    screenSectionWithDividers.setGroups(groups)
                    doScrollToTop()
                } else {
                    screenSectionWithDividers.removeLoadingFooter()
                    screenSectionWithDividers.appendGroups(groups)
                }
                // Passes the count before filtering, so removing owners does not change what the
                // paginator is told about the page size.
                pagination.markLoaded(loadedCount = response.items.size)
            } catch (exception: ApiException) {
                // Any API error stops further paging for this query.
                pagination.hasMore = false
                // A 404 while loading further pages just means there are no more pages
                if (isClear || exception.code != 404) {
                    // A failed first page replaces the spinner with an empty list before the error
                    // is rethrown to snackBarErrorHandler.
                    if (isClear) {
                        screenSectionWithDividers.setGroups(emptyList())
                    }
                    throw exception
                }
            } finally {
                // A load cancelled by a newer search leaves the newer load's state alone.
                if (isActive) {
                    pagination.isLoading = false
                    if (isClear.not()) {
                        screenSectionWithDividers.removeLoadingFooter()
                    }
                    loadJob = null
                }
            }
        }
    }

    /**
     * The click handler captures the same Author, so later updateItem calls can match the row by
     * id.
     */
    private fun buildCandidateItem(author: Author): ListAuthorSendRequestItem {
        val id = author.id
        return ListAuthorSendRequestItem(
            imageUrl = author.getMainAvatarCircle()?.fullUrl.orEmpty(),
            name = author.getAuthorName().name,
            authorUniqueId = id.toString(),
            isSent = id in sentIds,
            isLoading = id in loadingIds,
            onSendClick = { onInviteClick(author) }
        )
    }

    private fun updateItem(author: Author) {
        val groups = screenSectionWithDividers.groupsToUse.toMutableList()
        // Matching goes by the id string. If a newer search has removed the row, nothing is
        // rebuilt.
        val index = groups.indexOfFirst {
            it is ListAuthorSendRequestItem && it.authorUniqueId == author.id.toString()
        }
        if (index < 0) return
        groups[index] = buildCandidateItem(author)
        screenSectionWithDividers.setGroups(groups)
    }
}

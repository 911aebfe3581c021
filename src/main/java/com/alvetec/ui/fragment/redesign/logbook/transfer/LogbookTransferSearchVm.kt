/*
 * Drives a screen that searches for authors and lets the user pick one to receive a logbook.
 * init(slug) looks up the logbook id and name, then loads the first page of authors. Later queries
 * go through a debounced flow that restarts the list from page one, while scroll-end events append
 * further pages. Shared pagination state and the single loadJob reference keep one load tracked at
 * a time, and a restart cancels the load it replaces. Picking an author opens a confirmation
 * dialog whose action sends the transfer request and navigates back.
 */
package com.alvetec.ui.fragment.redesign.logbook.transfer

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.LogbookDetails
import com.alvetec.domain.domain.repository.logbook.LogbookRepository
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.adapter.SectionWithDividers
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.list.ListAuthorWithAction
import com.alvetec.ui.chats.ui.managers.IChatsManager
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.utils.pagination.PaginationState
import com.alvetec.ui.utils.pagination.PaginationThrottle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop

class LogbookTransferSearchVm(
    private val appNavigator: AppNavigator,
    private val chatsManager: IChatsManager,
    private val authorRepo: RedesignAuthorRepo,
    private val logbookRepository: LogbookRepository
) : BaseGroupieViewModel(), ILogbookTransferSearchVm {

    /**
     * A StateFlow replays its current value to a new collector, so the drop(1) in init skips this
     * initial empty query and the first load comes only from init(slug).
     */
    private val queryFlow = MutableStateFlow("")
    private var logbookSlug: String? = null
    private var logbookId: Int? = null
    private var logbookName: String = ""
    private var loadJob: Job? = null

    /**
     * Every author row and loading row lives in this one section, which is attached to
     * screenSection once in init.
     */
    private val screenSectionWithDividers = SectionWithDividers(DividerItem(R.dimen.zero))
    private val pagination = PaginationState(perPage = 50)
    private val loadMoreThrottle = PaginationThrottle(400L)

    init {
        screenSection.clear()
        screenSection.add(screenSectionWithDividers)
        // The 300 ms debounce turns a burst of keystrokes into one load for the last query.
        // collectLatest cannot cancel the job that loadAuthors launches, so a superseded search is
        // stopped by the cancel inside loadAuthors instead.
        viewModelScope.launch {
            queryFlow
                .drop(1)
                .debounce(300L)
                .collectLatest { query ->
                    loadAuthors(query, isClear = true)
                }
        }
    }

    override fun init(logbookSlug: String) {
        // The slug is stored before any launch because loadAuthors returns early while it is null.
        this.logbookSlug = logbookSlug
        viewModelScope.launch { titleFlow.emit("Find someone") }
        viewModelScope.launch(snackBarErrorHandler) {
            val fullInfo = authorRepo.getFullUserInfoBySlug(logbookSlug)
            // If details is not LogbookDetails, logbookId stays null and author clicks do nothing.
            logbookId = (fullInfo.details as? LogbookDetails)?.id
            logbookName = fullInfo.author.canonicalName
            loadAuthors("", isClear = true)
        }
    }

    /**
     * With isClear set, this cancels any running load, resets paging to the new query and replaces
     * the rows. Otherwise it appends the next page, and it skips the call while a load runs or no
     * pages remain.
     */
    private fun loadAuthors(query: String, isClear: Boolean) {
        if (logbookSlug == null) return
        if (isClear) {
            loadJob?.cancel()
            loadJob = null
            pagination.reset(query)
        } else {
            if (pagination.isLoading || !pagination.hasMore) return
            if (loadJob?.isActive == true) return
        }
        // Marked before launching so a second onLoadMore arriving right away already sees
        // isLoading.
        pagination.markLoading()
        loadJob = viewModelScope.launch(snackBarErrorHandler) {
            try {
                if (isClear) {
                    screenSectionWithDividers.setGroups(listOf(LoadingItem()))
                } else {
                    screenSectionWithDividers.addLoadingFooter()
                }
                val result = chatsManager.getAuthorsForChat(query, pagination.currentPage, pagination.perPage)
                if (isClear) {
                    screenSectionWithDividers.setGroups(emptyList())
                    screenSectionWithDividers.setGroups(
                        result.items.map { pub ->
                            ListAuthorWithAction(
                                pub.getMainAvatarCircle()?.fullUrl ?: "",
                                pub.getAuthorName().name,
                                "",
                                pub.id.toString(),
                                false,
                                false,
                                null,
                                { onAuthorClick(pub) },
                                null
                            )
                        }
                    )
                } else {
                    screenSectionWithDividers.removeLoadingFooter()
                    screenSectionWithDividers.appendGroups(
                        result.items.map { pub ->
                            ListAuthorWithAction(
                                pub.getMainAvatarCircle()?.fullUrl ?: "",
                                pub.getAuthorName().name,
                                "",
                                pub.id.toString(),
                                false,
                                false,
                                null,
                                { onAuthorClick(pub) },
                                null
                            )
                        }
                    )
                }
                pagination.markLoaded(result.items.size)
            } catch (e: ApiException) {
                // Any API error ends paging. Only a 404 on a later page is swallowed; a first-page
                // error clears the loading row and is rethrown to snackBarErrorHandler.
                pagination.hasMore = false
                // A 404 while loading a further page just ends the list
                if (isClear || e.code != 404) {
                    if (isClear) screenSectionWithDividers.setGroups(emptyList())
                    throw e
                }
            } finally {
                // A cancelled older job must not clear the state of the job that replaced it. For
                // example, if "ab" restarts while "a" is loading, the "a" job's finally sees that
                // loadJob now holds the new job, so it leaves isLoading and loadJob alone.
                val isCurrent = loadJob === coroutineContext[Job]
                if (isCurrent) pagination.isLoading = false
                if (!isClear) screenSectionWithDividers.removeLoadingFooter()
                if (isCurrent) loadJob = null
            }
        }
    }

    override fun onSearchQueryChange(query: String) {
        // MutableStateFlow already ignores equal values; this check also avoids launching a
        // coroutine for them.
        if (queryFlow.value == query) return
        viewModelScope.launch { queryFlow.emit(query) }
    }

    override fun onBackClick() {
        appNavigator.back()
    }

    override fun onAuthorClick(author: Author) {
        val lid = logbookId ?: return
        appNavigator.showBottomSheetAlertDialog(
            LogbookTransferConfirmDialog(
                logbookName = logbookName,
                recipientName = author.getAuthorName().name,
                onTransfer = {
                    viewModelScope.launch(snackBarErrorHandler) {
                        // If the transfer call throws, the success snack and back navigation are
                        // skipped and the error goes to snackBarErrorHandler.
                        logbookRepository.transferLogbook(lid, author.slug)
                        appNavigator.showSnack(
                            "The request to transfer the logbook to the new owner has been sent. You will be notified of the transfer status.",
                            SnackBarType.GREEN
                        )
                        appNavigator.back()
                    }
                }
            )
        )
    }

    override fun onLoadMore() {
        // The throttle is built with 400 ms and sees the loading and hasMore flags; markRequested
        // records this request before loading.
        if (!loadMoreThrottle.canLoad(pagination.isLoading, pagination.hasMore)) return
        loadMoreThrottle.markRequested()
        // This uses the query stored at the last reset, not queryFlow.value, so appended pages
        // match the list on screen even while a newer query waits in the debounce.
        loadAuthors(pagination.currentQuery, isClear = false)
    }

    override fun onRecyclerEnd() {
        onLoadMore()
    }
}

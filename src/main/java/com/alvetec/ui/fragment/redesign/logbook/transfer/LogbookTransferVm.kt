/*
 * Drives a screen for handing a logbook to another user. It loads the logbook by slug, then shows
 * chat authors in a paged, searchable list, and tapping an author opens a confirmation dialog that
 * sends the transfer request. Search text passes through queryFlow, is debounced and triggers a
 * clearing reload, while scrolling to the end triggers appending loads gated by PaginationState
 * and PaginationThrottle. Both load paths share loadJob, pagination and the section's rows.
 * init(slug) must run first, because loadAuthors returns early while logbookSlug is null.
 */
package com.alvetec.ui.fragment.redesign.logbook.transfer

import androidx.lifecycle.viewModelScope
import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.repository.logbook.LogbookRepository
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.InfoWithActionCardItem
import com.alvetec.ui.adapter.SectionWithDividers
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.errors.ErrorSmallWithAction
import com.alvetec.ui.adapter.list.ListAuthorWithAction
import com.alvetec.ui.chats.ui.managers.IChatsManager
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.resources.AppResources
import com.alvetec.ui.utils.extensions.setOrAppend
import com.alvetec.ui.utils.pagination.PaginationState
import com.alvetec.ui.utils.pagination.PaginationThrottle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class LogbookTransferVm(
    private val appNavigator: AppNavigator,
    private val chatsManager: IChatsManager,
    private val authorRepo: RedesignAuthorRepo,
    private val logbookRepository: LogbookRepository,
    private val appResources: AppResources,
) : BaseGroupieViewModel(), ILogbookTransferVm {

    /**
     * The most recent author load. Its finally block compares against this field so that only the
     * newest load resets the shared pagination flags.
     */
    private var loadJob: Job? = null
    /**
     * Set by initLogbook. onAuthorClick does nothing while this is null, so no transfer can start
     * before the logbook has loaded.
     */
    private var logbookId: Int? = null
    private var logbookSlug: String? = null
    /**
     * Stays empty until initLogbook runs. It feeds both the confirmation dialog and
     * TransferAlreadySentInfo.
     */
    private var logbookName: String = ""

    /**
     * Null means there is no pending transfer. A value is emitted only when the fetched logbook is
     * transfer-locked.
     */
    private val _transferAlreadySentFlow =
        MutableStateFlow<TransferAlreadySentInfo?>(null)

    override val transferAlreadySentFlow =
        _transferAlreadySentFlow.asStateFlow()

    private val queryFlow = MutableStateFlow("")

    /**
     * The single section holding the info header and the author rows. setGroups replaces the rows
     * below the header, and appendGroups adds to them.
     */
    private val screenSectionWithDividers: SectionWithDividers = SectionWithDividers(
        dividerItem = DividerItem(com.alvetec.R.dimen.zero),
    ).apply {
        setHeader(
            InfoWithActionCardItem(
                info = "When you transfer the logbook, your chosen user will become its new owner.",
                action = null,
                onActionClickListener = { },
            )
        )
    }

    /**
     * perPage is sent as the page size to getAuthorsForChat, and currentPage and currentQuery are
     * read back for each request.
     */
    private val pagination = PaginationState(perPage = 50)
    private val loadMoreThrottle = PaginationThrottle(400)
    private var isInitialLoad: Boolean = true

    init {
        // Replaces whatever the base view model holds with this screen's only section.
        screenSection.clear()
        screenSection.add(screenSectionWithDividers)

        // collectLatest stops only its own block; the load runs in a separate job, so loadAuthors
        // cancels the previous loadJob itself when isClear is true.
        viewModelScope.launch {
            // Skip the initial empty query, react only to user input
            queryFlow
                .drop(1)
                .debounce(300)
                .collectLatest { query ->
                    loadAuthors(query = query, isClear = true)
                }
        }
    }

    /**
     * The slug is stored before anything else so later loads and navigation have it. A failed
     * logbook fetch goes to snackBarErrorHandler rather than crashing.
     */
    override fun init(logbookSlug: String) {
        this.logbookSlug = logbookSlug
        viewModelScope.launch { titleFlow.emit("Logbook transfer") }
        viewModelScope.launch(snackBarErrorHandler) { initLogbook(logbookSlug) }
    }

    /**
     * A clearing load cancels any running load and resets paging to the new query. An appending
     * load returns early if a load is running or no pages remain.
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

        // Marked before launching, so a second onLoadMore arriving before the coroutine starts
        // already sees the loading flag.
        pagination.markLoading()

        loadJob = viewModelScope.launch(snackBarErrorHandler) {
            try {
                if (isClear) {
                    screenSectionWithDividers.setGroups(listOf(LoadingItem()))
                } else {
                    screenSectionWithDividers.addLoadingFooter()
                }

                val result = chatsManager.getAuthorsForChat(
                    query = query,
                    page = pagination.currentPage,
                    perPage = pagination.perPage,
                )

                // Removes the full-screen loading item before handleResult fills the list or shows
                // the empty state.
                if (isClear) {
                    screenSectionWithDividers.setGroups(emptyList())
                    handleResult(result.items, true)
                } else {
                    screenSectionWithDividers.removeLoadingFooter()
                    // Builds rows the same way handleResult does, so appended pages look identical
                    // to the first page.
                    val newItems = result.items.map { author ->
                        ListAuthorWithAction(
                            imageUrl = author.getMainAvatarCircle()?.fullUrl ?: "",
                            name = author.getAuthorName().name,
                            description = "",
                            authorUniqueId = author.id.toString(),
                            mxGenerateFallback = false,
                            mxIsGroupChat = false,
                            mxSymbols = null,
                            onItemClick = { onAuthorClick(author) },
                            actionData = null
                        )
                    }
                    screenSectionWithDividers.appendGroups(newItems)
                }

                // Passes the number of items received on this page to the pagination state.
                pagination.markLoaded(result.items.size)
            } catch (e: ApiException) {
                // Any API error stops further appending.
                pagination.hasMore = false

                // A 404 on an appended page is swallowed and treated as the end of the list. Other
                // errors, and any error on a clearing load, are rethrown to snackBarErrorHandler;
                // a clearing load first empties the list.
                if (isClear || e.code != 404) {
                    if (isClear) {
                        screenSectionWithDividers.setGroups(emptyList())
                    }
                    throw e
                }
            } finally {
                // This runs on success, failure and cancellation, so the loading flag and the
                // footer are reset unless a newer load has already taken over.
                if (loadJob === coroutineContext[Job] || loadJob?.isActive != true) {
                    pagination.isLoading = false
                    if (!isClear) screenSectionWithDividers.removeLoadingFooter()
                    loadJob = null
                }
            }
        }
    }

    /**
     * Only an empty first page shows the empty state, whose action leads to author search. An
     * empty appended page adds nothing.
     */
    private fun handleResult(items: List<Author>, isClear: Boolean) {
        if (isClear && items.isEmpty()) {
            isInitialLoad = false
            screenSectionWithDividers.setGroups(
                listOf(
                    EmptySpaceItem(com.alvetec.R.dimen.redesign_half_screen),
                    ErrorSmallWithAction(
                        iconResId = com.alvetec.R.drawable.ic_error_no_content,
                        message = "You haven't communicated with anyone yet",
                        actionName = "Find someone",
                        onAction = {
                            onFindSomeoneClick()
                        },
                    )
                )
            )
        } else {
            isInitialLoad = false
            val newItems = items.map { author ->
                ListAuthorWithAction(
                    imageUrl = author.getMainAvatarCircle()?.fullUrl ?: "",
                    name = author.getAuthorName().name,
                    description = "",
                    authorUniqueId = author.id.toString(),
                    mxGenerateFallback = false,
                    mxIsGroupChat = false,
                    mxSymbols = null,
                    onItemClick = { onAuthorClick(author) },
                    actionData = null
                )
            }

            screenSectionWithDividers.setOrAppend(isClear, newItems)
        }
    }

    override fun onSearchQueryChange(query: String) {
        // Ignoring an unchanged query avoids launching an emit that the state flow would drop
        // anyway.
        if (queryFlow.value == query) return
        viewModelScope.launch { queryFlow.emit(query) }
    }

    override fun onBackClick() {
        appNavigator.back()
    }

    /**
     * Leaves the screen when the user dismisses the notice that a transfer is already pending.
     */
    override fun onTransferAlreadySentDismiss() {
        appNavigator.back()
    }

    override fun onFindSomeoneClick() {
        val slug = logbookSlug
        if (slug != null) {
            appNavigator.toLogbookTransferSearch(slug)
        }
    }

    /**
     * The dialog's onTransfer sends the recipient's slug. If transferLogbook throws, the success
     * snack and back navigation are skipped and the error goes to snackBarErrorHandler.
     */
    override fun onAuthorClick(author: Author) {
        val lid = logbookId
        if (lid != null) {
            appNavigator.showBottomSheetAlertDialog(
                LogbookTransferConfirmDialog(
                    logbookName = logbookName,
                    recipientName = author.getAuthorName().name,
                    onTransfer = {
                        viewModelScope.launch(snackBarErrorHandler) {
                            logbookRepository.transferLogbook(
                                logbookId = lid,
                                recipientSlug = author.slug
                            )
                            appNavigator.showSnack(
                                message = "The request to transfer the logbook to the new owner has been sent. You will be notified of the transfer status.",
                                type = SnackBarType.GREEN
                            )
                            appNavigator.back()
                        }
                    }
                )
            )
        }
    }

    override fun onLoadMore() {
        // The throttle decides from the loading and has-more flags; markRequested records this
        // request for its next check.
        if (!loadMoreThrottle.canLoad(pagination.isLoading, pagination.hasMore)) return
        loadMoreThrottle.markRequested()

        // Appended pages reuse the query of the last clearing load so they continue the same
        // search.
        val query = pagination.currentQuery
        loadAuthors(query = query, isClear = false)
    }

    override fun onRecyclerEnd() {
        onLoadMore()
    }

    private suspend fun initLogbook(slug: String) {
        val logbook = logbookRepository.getLogbook(slug)

        this.logbookId = logbook.id
        this.logbookName = logbook.name.orEmpty()

        // A locked logbook emits the notice with its receiver and name, and a missing receiver
        // name becomes an empty string.
        if (logbook.isTransferLocked) {
            val info = TransferAlreadySentInfo(
                receiverName = logbook.transferReceiverName.orEmpty(),
                logbookName = logbookName,
            )

            _transferAlreadySentFlow.emit(info)
        }
    }
}

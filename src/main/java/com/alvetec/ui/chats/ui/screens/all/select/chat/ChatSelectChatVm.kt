/*
 * Lets the user pick a chat and returns its id. It lists existing chats that match the search
 * text, followed by a paged list of authors. Search text goes through queryFlow, waits one second
 * for the text to settle, and reaches loadAuthors, which resets paging and replaces the whole
 * list. onLoadMore appends further author pages, gated by a throttle. The full reload and
 * load-more paths share the pagination state, cachedChats and the two job fields. A selection
 * sends a result only after initArgs has stored a result code.
 */
package com.alvetec.ui.chats.ui.screens.all.select.chat

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.SectionWithDividers
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.errors.ErrorSmallWithAction
import com.alvetec.ui.adapter.list.ListAuthorWithAction
import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.chats.ui.managers.IChatsManager
import com.alvetec.ui.chats.ui.models.ChatPreviewState
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.utils.extensions.setOrAppend
import com.alvetec.ui.utils.pagination.PaginationState
import com.alvetec.ui.utils.pagination.PaginationThrottle
import com.xwray.groupie.Group
import com.xwray.groupie.Section
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class ChatSelectChatVm(
    private val appNavigator: AppNavigator,
    private val chatsManager: IChatsManager,
) : BaseGroupieViewModel(), IChatSelectChatVm {

    override val titleBadgeFlow = MutableStateFlow(0)
    /**
     * Each emission carries the current time in milliseconds, so every reload or empty state sends
     * a new value for the screen to react to.
     */
    override val scrollToTopActionFlow = MutableSharedFlow<Long>()
    private val createGroupChatItem = Section()
    private var queryFlow = MutableStateFlow("")
    private val screenSectionWithDividers = SectionWithDividers(DividerItem(R.dimen.zero))

    init {
        // After this, the body holds only screenSectionWithDividers, and every row below goes into
        // that one group.
        screenSection.setHeader(createGroupChatItem)
        screenSection.clear()
        screenSection.add(screenSectionWithDividers)

        // Reload the list once the search query has been stable for a second
        viewModelScope.launch {
            // The StateFlow starts with an empty string, so the first load runs one second after
            // creation with an empty query.
            queryFlow
                .debounce(1000)
                .collectLatest(this@ChatSelectChatVm::loadAuthors)
        }
    }

    /**
     * Each request asks chatsManager for 50 authors at the page number held here.
     */
    private val pagination = PaginationState(perPage = 50)

    private val loadMoreThrottle = PaginationThrottle(400L)

    /**
     * The title is emitted inside a coroutine because emit is a suspending call.
     */
    override fun initArgs(title: String, resultCode: String) {
        resultCodeArg = resultCode
        viewModelScope.launch {
            titleFlow.emit(title)
        }
    }

    /**
     * Stays null until initArgs runs; while it is null, picking a chat does nothing.
     */
    private var resultCodeArg: String? = null

    private var loadJob: Job? = null
    private var loadMoreJob: Job? = null

    /**
     * Both jobs are cancelled first, so a page from an earlier query cannot replace or append to
     * the list for the new one.
     */
    fun loadAuthors(query: String) {
        loadJob?.cancel()
        loadMoreJob?.cancel()
        loadJob = viewModelScope.launch(snackBarErrorHandler) {
            pagination.reset(query)
            screenSectionWithDividers.setGroups(listOf(LoadingItem()))
            val res = chatsManager.getAuthorsForChat(query, pagination.currentPage, pagination.perPage)
            // Matching chats are fetched only here, so a load-more keeps showing the chats found
            // by the last full reload.
            cachedChats = MxHolder.searchChats(query)
            handleResult(res.items, isClear = true)
            pagination.markLoaded(res.items.size)
        }
    }

    private fun loadMoreAuthors() {
        // Returns without work while a page is in flight or after pagination reports no more
        // pages.
        if (pagination.isLoading || !pagination.hasMore) return
        pagination.markLoading()
        loadMoreJob = viewModelScope.launch(snackBarErrorHandler) {
            screenSectionWithDividers.addLoadingFooter()
            val res = try {
                chatsManager.getAuthorsForChat(
                    pagination.currentQuery,
                    pagination.currentPage,
                    pagination.perPage
                )
            } finally {
                // Runs whether the request succeeds or throws, so a failed page never leaves the
                // loading footer on screen.
                screenSectionWithDividers.removeLoadingFooter()
            }
            handleResult(res.items, isClear = false)
            pagination.markLoaded(res.items.size)
        }
        // Clears the loading flag whether the job completes, fails or is cancelled by loadAuthors,
        // so later pages are not blocked.
        loadMoreJob?.invokeOnCompletion {
            pagination.isLoading = false
        }
    }

    private suspend fun handleResult(result: List<Author>, isClear: Boolean) {
        // The empty state appears only on a full reload where both the author page and the cached
        // chats are empty.
        if (isClear && result.isEmpty() && cachedChats.isEmpty()) {
            screenSectionWithDividers.setGroups(
                listOf(
                    EmptySpaceItem(R.dimen.redesign_half_screen),
                    ErrorSmallWithAction(R.drawable.ic_error_no_content, "You haven't communicated with anyone yet", "Find someone") {}
                )
            )
            scrollToTopActionFlow.emit(System.currentTimeMillis())
        } else {
            // A missing avatar becomes an empty URL. Tapping an author creates a personal chat
            // with them.
            val mapped = result.map { chat ->
                ListAuthorWithAction(
                    imageUrl = chat.getMainAvatarCircle()?.fullUrl ?: "",
                    name = chat.getAuthorName().name,
                    description = "",
                    authorUniqueId = chat.id.toString(),
                    onItemClick = { onCreatePersonalChatClick(chat) },
                    actionData = null,
                )
            }
            if (isClear) {
                // Chats come first, then authors. For example, 3 cached chats and 50 authors give
                // 53 rows.
                screenSectionWithDividers.setGroups(buildChatGroups(cachedChats)+mapped)
                scrollToTopActionFlow.emit(System.currentTimeMillis())
            } else {
                // An empty appended page changes nothing on screen; pagination still records it
                // through markLoaded.
                if (mapped.isNotEmpty()) {
                    screenSectionWithDividers.setOrAppend(false, mapped)
                }
            }
        }
    }

    /**
     * Both kinds of preview map to the same row. Non-direct rooms get a generated fallback avatar
     * and are marked as group chats.
     */
    private fun buildChatGroups(chats: List<ChatPreviewState>): List<Group> {
        return chats.map { chat ->
            when (chat) {
                is ChatPreviewState.Action -> {
                    ListAuthorWithAction(
                        imageUrl = chat.roomSummary.avatarUrl.orEmpty(),
                        name = chat.roomSummary.displayName,
                        description = "",
                        authorUniqueId = chat.roomSummary.roomId,
                        mxGenerateFallback = !chat.roomSummary.isDirect,
                        mxIsGroupChat = !chat.roomSummary.isDirect,
                        mxSymbols = chat.roomSummary.displayName,
                        onItemClick = { forwardMessageToChat(chat.roomSummary.roomId) },
                        actionData = null,
                    )
                }

                is ChatPreviewState.Message -> {
                    ListAuthorWithAction(
                        imageUrl = chat.roomSummary.avatarUrl.orEmpty(),
                        name = chat.roomSummary.displayName,
                        description = "",
                        authorUniqueId = chat.roomSummary.roomId,
                        mxGenerateFallback = !chat.roomSummary.isDirect,
                        mxIsGroupChat = !chat.roomSummary.isDirect,
                        mxSymbols = chat.roomSummary.displayName,
                        onItemClick = { forwardMessageToChat(chat.roomSummary.roomId) },
                        actionData = null,
                    )
                }
            }
        }
    }


    private var cachedChats: List<ChatPreviewState> = listOf()

    /**
     * Each keystroke only updates queryFlow, and the debounce decides when a reload happens.
     */
    override fun onSearchQueryChange(newQuery: String) {
        viewModelScope.launch {
            queryFlow.emit(newQuery)
        }
    }

    override fun onLoadMore() {
        // The throttle sees the current loading and has-more state and can refuse the request
        // before loadMoreAuthors runs.
        if (!loadMoreThrottle.canLoad(pagination.isLoading, pagination.hasMore)) return
        loadMoreThrottle.markRequested()
        loadMoreAuthors()
    }

    private fun onCreateGroupChatClick() {
        appNavigator.toChatCreateGroup()
    }

    private fun onCreatePersonalChatClick(author: Author) {
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)
            // A null matrix_id throws here with the given message, which fails this coroutine
            // before any chat is created.
            val chatId = chatsManager.createChat(checkNotNull(author.matrix_id) { "Can't find author id for chat" })
            forwardMessageToChat(chatId)
        }
    }

    private fun forwardMessageToChat(chatId: String) {
        // Navigates back, then delivers the chat id under the stored result code.
        resultCodeArg?.let {
            appNavigator.back()
            appNavigator.sendResult(it, chatId)
        }
    }

}

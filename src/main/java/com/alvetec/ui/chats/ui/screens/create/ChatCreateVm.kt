/*
 * Drives a chat-creation screen: a fixed header row opens group chat creation, and below it sits a
 * paged list of authors filtered by a search query. Tapping an author creates a personal chat and
 * closes the screen with the new room id. Search text flows through queryFlow into a debounced
 * collector that runs loadAuthors for the first page. onLoadMore, gated by the throttle and by
 * pagination, appends further pages, and pagination is the state both loaders read and update.
 */
package com.alvetec.ui.chats.ui.screens.create

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.SectionWithDividers
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.errors.ErrorSmallWithAction
import com.alvetec.ui.adapter.list.ListAuthorWithAction
import com.alvetec.ui.adapter.settings.RedesignSettingsItemItem
import com.alvetec.ui.chats.ui.managers.CreateGroupChatManager
import com.alvetec.ui.chats.ui.managers.IChatsManager
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.utils.extensions.setOrAppend
import com.alvetec.ui.utils.pagination.PaginationState
import com.alvetec.ui.utils.pagination.PaginationThrottle
import com.xwray.groupie.Section
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class ChatCreateVm(
    private val appNavigator: AppNavigator, private val chatsManager: IChatsManager,
    private val createGroupChatManager: CreateGroupChatManager
) : BaseGroupieViewModel(), IChatCreateVm {

    override val titleBadgeFlow = MutableStateFlow<Int>(0)

    override val scrollToTopActionFlow = MutableSharedFlow<Long>()

    /**
     * Set as the header of screenSection in init, so it stays above the author list while the list
     * body is replaced.
     */
    private val createGroupChatItem = Section().apply {
        add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
        add(
            RedesignSettingsItemItem("Create group chat", null, onClickListener = ::onCreateGroupChatClick)
        )
        add(DividerItem(R.dimen.redesign_default_margin_2_4))
    }

    /**
     * The starting value is the empty query, so the collector in init loads the unfiltered first
     * page about one second after creation; StateFlow drops an emit equal to its current value, so
     * sending the same text again does not reload.
     */
    private var queryFlow = MutableStateFlow("")

    private val screenSectionWithDividers: SectionWithDividers = SectionWithDividers(
        DividerItem(R.dimen.zero)
    )

    private val pagination = PaginationState(perPage = 50)
    private val loadMoreThrottle = PaginationThrottle(minIntervalMs = 400L)

    /**
     * Only the first-page load is tracked here; pages appended by loadMoreAuthors run in their own
     * untracked coroutines.
     */
    private var loadAuthorsJob: Job? = null

    init {
        screenSection.setHeader(createGroupChatItem)
        screenSection.clear()
        screenSection.add(screenSectionWithDividers)

        // Reload the author list once the search query settles
        viewModelScope.launch {
            // debounce passes a query on only after 1000 ms with no newer one, so typing 'a' then
            // 'ab' 300 ms apart loads only 'ab'.
            queryFlow.debounce(1000).collectLatest {
                loadAuthors(it)
            }
        }
    }

    private fun loadAuthors(query: String) {
        // Cancelling the previous first-page load keeps an older, slower response from overwriting
        // the list for the newer query.
        loadAuthorsJob?.cancel()
        loadAuthorsJob = viewModelScope.launch(snackBarErrorHandler) {

            // Later pages read pagination.currentQuery, so resetting with this query keeps them on
            // the same search.
            pagination.reset(query)

            screenSectionWithDividers.setGroups(listOf(LoadingItem()))

            val response = chatsManager.getAuthorsForChat(
                query = query, page = pagination.currentPage, perPage = pagination.perPage
            )

            handleAuthorsResult(response.items, isClear = true)

            pagination.markLoaded(response.items.size)
        }
    }

    private fun loadMoreAuthors() {
        // The same flags are checked in onLoadMore, and markLoading runs before launching, so a
        // second call arriving before the coroutine starts returns here.
        if (pagination.isLoading || !pagination.hasMore) return

        pagination.markLoading()

        viewModelScope.launch(snackBarErrorHandler) {
            screenSectionWithDividers.addLoadingFooter()

            val response = try {
                chatsManager.getAuthorsForChat(
                    query = pagination.currentQuery, page = pagination.currentPage, perPage = pagination.perPage
                )
            } finally {
                // finally removes the footer even when the request throws or is cancelled, so no
                // spinner is left at the end of the list.
                screenSectionWithDividers.removeLoadingFooter()
            }

            handleAuthorsResult(response.items, isClear = false)

            pagination.markLoaded(response.items.size)
        }.invokeOnCompletion {
            // Runs on success, failure and cancellation alike, so an error does not leave
            // isLoading true and block further pages.
            pagination.isLoading = false
        }
    }

    private fun handleAuthorsResult(authors: List<Author>, isClear: Boolean) {
        // An empty first page shows the no-content message, while an empty later page leaves the
        // list as it is.
        if (authors.isEmpty() && isClear) {
            screenSectionWithDividers.setGroups(
                listOf(
                    EmptySpaceItem(R.dimen.redesign_half_screen), ErrorSmallWithAction(
                        iconResId = R.drawable.ic_error_no_content, message = "Nothing was found", actionName = "", onAction = {}
                    )
                )
            )
            return
        } else if (authors.isEmpty()) {
            return
        }

        // Map the new data to Groupie items
        val authorItems = authors.map {
            // A missing avatar becomes an empty image url, and the author id serves as the item's
            // unique id.
            ListAuthorWithAction(
                imageUrl = it.getMainAvatarCircle()?.fullUrl ?: "",
                name = it.getAuthorName().name,
                description = "",
                onItemClick = { onCreatePersonalChatClick(it) },
                authorUniqueId = it.id.toString(),
                actionData = null,
            )
        }

        // Replace the list on a fresh load, append on pagination
        screenSectionWithDividers.setOrAppend(isClear, authorItems)
    }

    override fun onSearchQueryChange(newQuery: String) {
        viewModelScope.launch {
            queryFlow.emit(newQuery)
        }
    }

    override fun onLoadMore() {
        // The throttle decides from the loading and hasMore flags plus its own 400 ms interval;
        // markRequested is called only once a request is about to start.
        if (!loadMoreThrottle.canLoad(pagination.isLoading, pagination.hasMore)) {
            return
        }

        loadMoreThrottle.markRequested()
        loadMoreAuthors()
    }

    private fun onCreateGroupChatClick() {
        appNavigator.toChatCreateGroup()
    }

    private fun onCreatePersonalChatClick(author: Author) {
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)

            // An author without a matrix_id gets no chat: the exception goes to
            // snackBarErrorHandler before createChat is called.
            val authorId = author.matrix_id ?: throw IllegalStateException("Can't find author id for chat")
            val newRoomId = chatsManager.createChat(authorId)

            isLoadingFlow.emit(false)

            // Navigation happens only after createChat has returned the new room id.
            appNavigator.closeCreateChat(newRoomId)
        }
    }

    override fun onCreated() {
        super.onCreated()
        viewModelScope.launch {
            // Authors held by createGroupChatManager are cleared on every creation of this screen,
            // before the user can open group chat creation.
            createGroupChatManager.clearAuthors()
        }
    }
}

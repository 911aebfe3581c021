/*
 * View model for a screen where the user searches authors page by page and marks them as members
 * of a new group chat. Search text goes through a one-second debounce into loadAuthors, which
 * fills foundAuthorsFlow. That flow is combined with the manager's selection flow, and each
 * emission redraws the whole list. Later pages skip that path: they are appended straight to the
 * section, and two flags suppress the full redraw their flow update would cause. Add and remove
 * clicks go to createGroupChatManager, so button states change only when its selection flow emits.
 */
package com.alvetec.ui.chats.ui.screens.create.group

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.SectionWithDividers
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.errors.ErrorSmallWithAction
import com.alvetec.ui.adapter.list.ListAuthorWithAction
import com.alvetec.ui.chats.ui.managers.CreateGroupChatManager
import com.alvetec.ui.chats.ui.managers.IChatsManager
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.utils.pagination.PaginationState
import com.alvetec.ui.utils.pagination.PaginationThrottle
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update

@OptIn(FlowPreview::class)
class ChatCreateGroupVm(
    private val appNavigator: AppNavigator,
    private val chatsManager: IChatsManager,
    private val createGroupChatManager: CreateGroupChatManager
) : BaseGroupieViewModel(), IChatCreateGroupVm {

    /**
     * Holds the number of selected authors, updated from the combine collector on every emission.
     */
    override val selectedAuthorsBadgeFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    /**
     * Each event carries the current time. With no replay, an event emitted while nothing collects
     * is dropped.
     */
    override val resetSearchFlow: MutableSharedFlow<Long> = MutableSharedFlow()
    override val scrollToTopActionFlow: MutableSharedFlow<Long> = MutableSharedFlow()

    /**
     * The initial empty string also passes the debounce, so the first load runs one second after
     * creation for an empty query.
     */
    private val queryFlow = MutableStateFlow("")
    /**
     * The only group in screenSection; every list item is placed inside it.
     */
    private val screenSectionWithDividers = SectionWithDividers(DividerItem(com.alvetec.R.dimen.zero))
    private val foundAuthorsFlow = MutableStateFlow(listOf<Author>())
    /**
     * Stays true until the first render, so an empty list at startup shows nothing rather than the
     * "Nothing was found" state.
     */
    private var isInitLoad = true
    /**
     * Set on each new search so that the next full render scrolls the list to the top once.
     */
    private var shouldScrollTop = true

    private val pagination = PaginationState(perPage = 20)
    private var currentLoadingJob: Job? = null
    /**
     * Latest selection seen by combine, used when loadAuthors renders outside the combine
     * collector.
     */
    private var selectedCache: List<Author> = emptyList()

    /** Подгрузка страницы (append) без перерисовки всего списка. */
    private var isAppendingPage = false
    /** Пропустить следующую перерисовку всего списка (после append). */
    private var skipNextFullRender = false

    /**
     * Throttle for onLoadMore, with a 400 ms interval.
     */
    private val loadMoreThrottle = PaginationThrottle(400L)

    init {
        screenSection.clear()
        screenSection.add(screenSectionWithDividers)

        viewModelScope.launch {
            // collectLatest only starts loadAuthors; cancelling a stale request is done by
            // loadAuthors through currentLoadingJob.
            queryFlow
                .debounce(1000)
                .collectLatest { query ->
                    loadAuthors(query = query, isClear = true)
                }
        }

        viewModelScope.launch {
            // Emits when either flow changes. A StateFlow does not re-emit a value equal to its
            // current one.
            combine(
                foundAuthorsFlow,
                createGroupChatManager.selectedAuthorsFlow,
            ) { found, selected ->
                Log.d("APP_TAG", "ChatCreateGroupVm : combine found ${found.size} selected ${selected.size}")
                // Side effect inside the combine transform, so the cache matches the pair handed
                // to the collector.
                selectedCache = selected
                Pair(found, selected)
            }
                .collectLatest { (allAuthors, selected) ->
                    Log.d("APP_TAG", "ChatCreateGroupVm : collectLatest found ${allAuthors.size} selected ${selected.size}")
                    selectedAuthorsBadgeFlow.emit(selected.size)
                    showAuthors(allAuthors, selected)
                }
        }
    }

    /** При clear = true заменяет список (новый поиск), иначе append (следующая страница). */
    private fun loadAuthors(query: String, isClear: Boolean) {
        // A new search or page cancels whatever request is still running.
        currentLoadingJob?.cancel()
        if (isClear) {
            shouldScrollTop = true
            // Resets paging for the new query before the first page is requested.
            pagination.reset(query)
        } else if (pagination.isLoading || !pagination.hasMore) {
            return
        }
        pagination.markLoading()
        currentLoadingJob = viewModelScope.launch(snackBarErrorHandler) {
            if (isClear) {
                // A new search replaces the whole list with a single loading item. A page load
                // only adds a footer.
                screenSectionWithDividers.setGroups(listOf(LoadingItem()))
            } else {
                screenSectionWithDividers.addLoadingFooter()
            }
            val authorsList = chatsManager.getAuthorsForChat(query, pagination.currentPage, pagination.perPage)
            // Discards the result if this job was cancelled by a newer request while the call was
            // running.
            if (isActive) {
                val newItems = authorsList.items
                if (isClear) {
                    // If the new results equal the current ones, the update below emits nothing,
                    // so combine never runs and the loading item would stay. For example,
                    // searching "a" again after "a" lands here.
                    if (foundAuthorsFlow.value == newItems) {
                        renderAuthors(newItems, selectedCache, withLoadingFooter = false)
                    }
                    foundAuthorsFlow.update { newItems }
                } else {
                    // Blocks full redraws while this job changes the flow itself.
                    isAppendingPage = true
                    val previousAuthors = foundAuthorsFlow.value
                    foundAuthorsFlow.update { current ->
                        (current + newItems).distinctBy { it.slug }
                    }
                    // Set only if the list actually changed. An unchanged StateFlow emits nothing,
                    // and a flag nobody consumes would swallow a later legitimate redraw.
                    skipNextFullRender = foundAuthorsFlow.value != previousAuthors
                    // Removes the footer added before the request.
                    screenSectionWithDividers.removeLoadingFooter()
                    appendAuthors(newItems, selectedCache)
                    isAppendingPage = false
                }
                // Records how many items came back, so pagination can track the next page.
                pagination.markLoaded(newItems.size)
            }
            // Reached only on normal completion.
            pagination.isLoading = false
        }.also { job ->
            job.invokeOnCompletion { pagination.isLoading = false }
        }
    }

    private fun showAuthors(allAuthors: List<Author>, selected: List<Author>) {
        // Consumes the one emission caused by an append, which the list already shows.
        if (isAppendingPage) return
        if (skipNextFullRender) {
            skipNextFullRender = false
            return
        }
        renderAuthors(allAuthors, selected, withLoadingFooter = false)
    }

    private fun renderAuthors(
        allAuthors: List<Author>,
        selected: List<Author>,
        withLoadingFooter: Boolean
    ) {
        Log.d("APP_TAG", "ChatCreateGroupVm : showAuthors allAuthors ${allAuthors.size} selected ${selected.size}")
        // The empty state appears only after the first render. An empty startup list just clears
        // the section.
        if (allAuthors.isEmpty() && !isInitLoad) {
            screenSectionWithDividers.setGroups(
                listOf(
                    EmptySpaceItem(com.alvetec.R.dimen.redesign_half_screen),
                    ErrorSmallWithAction(
                        iconResId = com.alvetec.R.drawable.ic_error_no_content,
                        message = "Nothing was found",
                        actionName = "",
                        onAction = { }
                    ),
                )
            )
        } else {
            isInitLoad = false
            val authorItems = allAuthors.map { author ->
                val isSelected = selected.any { it.slug == author.slug }
                Log.d("APP_TAG", "ChatCreateGroupVm : showAuthors isAuthorSelected $isSelected ${author.slug} selected ${selected.map { a -> a.slug }}")
                ListAuthorWithAction(
                    imageUrl = author.getMainAvatarCircle()?.fullUrl ?: "",
                    name = author.getAuthorName().name,
                    description = "",
                    authorUniqueId = author.id.toString(),
                    onItemClick = { },
                    actionData =
                        if (isSelected) {
                            // A selected author gets a white "Added" button that removes them.
                            // Otherwise a blue "Add" button adds them.
                            ProfileActionButtonData(
                                buttonType = ProfileActionButtonDataType.WHITE,
                                actionName = "Added",
                                isEnabled = true,
                                onAction = { onRemoveAuthor(author) }
                            )
                        } else {
                            ProfileActionButtonData(
                                buttonType = ProfileActionButtonDataType.BLUE,
                                actionName = "Add",
                                isEnabled = true,
                                onAction = { onAddAuthor(author) }
                            )
                        }
                )
            }
            val groups = if (withLoadingFooter) authorItems + listOf(LoadingItem()) else authorItems
            screenSectionWithDividers.setGroups(groups)
        }

        // Scrolls on a new coroutine because this function is not suspending.
        if (shouldScrollTop) {
            shouldScrollTop = false
            viewModelScope.launch {
                scrollToTopActionFlow.emit(System.currentTimeMillis())
            }
        }
    }

    /** Добавляет только загруженную страницу в конец списка, без перерисовки всего списка. */
    private fun appendAuthors(newAuthors: List<Author>, selected: List<Author>) {
        // Returns without touching the section when the page is empty.
        if (newAuthors.isEmpty()) return
        // Builds the same items as renderAuthors, but only for the new page.
        val groups = newAuthors.map { author ->
            val isSelected = selected.any { it.slug == author.slug }
            ListAuthorWithAction(
                imageUrl = author.getMainAvatarCircle()?.fullUrl ?: "",
                name = author.getAuthorName().name,
                description = "",
                authorUniqueId = author.id.toString(),
                onItemClick = { },
                actionData =
                    if (isSelected) {
                        ProfileActionButtonData(
                            buttonType = ProfileActionButtonDataType.WHITE,
                            actionName = "Added",
                            isEnabled = true,
                            onAction = { onRemoveAuthor(author) }
                        )
                    } else {
                        ProfileActionButtonData(
                            buttonType = ProfileActionButtonDataType.BLUE,
                            actionName = "Add",
                            isEnabled = true,
                            onAction = { onAddAuthor(author) }
                        )
                    }
            )
        }
        // Adds the items after the existing ones instead of replacing the list, which keeps the
        // scroll position.
        screenSectionWithDividers.appendGroups(groups)
    }

    override fun onLoadMore() {
        // Also consults loading and hasMore, so repeated scroll callbacks within 400 ms send a
        // single request.
        if (!loadMoreThrottle.canLoad(pagination.isLoading, pagination.hasMore)) return
        loadMoreThrottle.markRequested()
        // Continues the query that the current paging was reset with.
        loadAuthors(query = pagination.currentQuery, isClear = false)
    }

    private fun onAddAuthor(author: Author) {
        Log.d("APP_TAG", "ChatCreateGroupVm onAddAuthor: author ${author.slug}")
        viewModelScope.launch(snackBarErrorHandler) {
            // The button shown for this author updates only when the manager's selection flow
            // emits and combine redraws the list.
            createGroupChatManager.addAuthor(author)
        }
    }

    private fun onRemoveAuthor(author: Author) {
        Log.d("APP_TAG", "ChatCreateGroupVm onRemoveAuthor: author ${author.slug}")
        viewModelScope.launch(snackBarErrorHandler) {
            createGroupChatManager.removeAuthor(author)
        }
    }

    override fun onSearchQueryChange(newQuery: String) {
        viewModelScope.launch {
            // Assigning a query equal to the current one produces no emission, so nothing reloads.
            queryFlow.emit(newQuery)
        }
    }

    override fun onNextClick() {
        viewModelScope.launch {
            // Clear search between screens
            resetSearchFlow.emit(System.currentTimeMillis())
            appNavigator.toChatCreateGroupDetails()
        }
    }
}

/*
 * Lets the user pick people to invite into an existing Matrix group room. `init` stores the room
 * id, loads the room's joined members, then collects the debounced search query; each query runs
 * `loadAuthors`, which publishes results to `foundAuthorsFlow`. The collector started in the
 * `init` block renders each result through `showAuthors`, hiding people already in the room. Add
 * and Added buttons change `selectedAuthors`, redraw the affected row and refresh the badge, and
 * `onNextClick` invites the selection. `init(roomId)` must run before anything that needs the
 * room, or the room accessors throw.
 */
package com.alvetec.ui.chats.ui.screens.settings.add

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.SectionWithDividers
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.errors.ErrorSmallWithAction
import com.alvetec.ui.adapter.list.ListAuthorWithAction
import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.chats.ui.managers.CreateGroupChatManager
import com.alvetec.ui.chats.ui.managers.IChatsManager
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType
import com.alvetec.ui.navigation.AppNavigator
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.matrix.android.sdk.api.session.getRoom
import org.matrix.android.sdk.api.session.room.Room
import org.matrix.android.sdk.api.session.room.members.roomMemberQueryParams
import org.matrix.android.sdk.api.session.room.model.Membership
import org.matrix.android.sdk.api.session.room.model.RoomMemberSummary

class ChatSettingsAddGroupUserVm(
    private val appNavigator: AppNavigator,
    private val chatsManager: IChatsManager,
    private val createGroupChatManager: CreateGroupChatManager,
) : BaseGroupieViewModel(), IChatSettingsAddGroupUserVm {

    /**
     * Holds the number of selected authors, pushed by `updateBadge` after each add or remove.
     */
    override val selectedAuthorsBadgeFlow = MutableStateFlow(0)
    override val scrollToTopActionFlow: MutableSharedFlow<Long> = MutableSharedFlow()

    /**
     * Only the newest load may publish; each new load cancels the previous one.
     */
    private var currentLoadingJob: Job? = null
    /**
     * Starts empty, so the first search, with an empty query, runs once the 1000 ms debounce
     * passes after `init`.
     */
    private var queryFlow: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * The only section on the screen; its groups are replaced as a whole by a loading row, an
     * empty-state message or the author rows.
     */
    private val screenSectionWithDividers =
        SectionWithDividers(DividerItem(R.dimen.zero))

    /**
     * Each entry is one fetched batch; a clearing load replaces the list with a single batch and
     * any other load appends one.
     */
    private val foundAuthorsFlow: MutableStateFlow<List<AuthorsList>> =
        MutableStateFlow(emptyList())

    /**
     * The collector's first value is the initial empty list, so the first empty render shows a
     * blank list, not the "no content" message, and clears this flag.
     */
    private var isInitLoad = true

    private var roomIdArg: String? = null
    /**
     * Throws `IllegalStateException` until `init` has set the id.
     */
    private val requireRoom: String
        get() = roomIdArg ?: error("Logic error: room id is not configured")

    private var roomArg: Room? = null
    private val requireRoomExt: Room
        get() {
            // Looks the room up in the current session only on first use and caches it for later
            // calls.
            if (roomArg == null) {
                roomArg = MxHolder.requireSession().getRoom(requireRoom)
                    ?: error("Logic error: can't find room")
            }
            return roomArg ?: error("Logic error: can't init room")
        }

    /**
     * Snapshot of joined members taken in `init`, used to filter search results by Matrix user id.
     */
    private val existingRoomMembers: MutableList<RoomMemberSummary> = mutableListOf()


    /**
     * Runs for the ViewModel's lifetime, so every value of `foundAuthorsFlow` is rendered.
     */
    init {
        viewModelScope.launch {
            foundAuthorsFlow.collectLatest { foundAuthors ->
                showAuthors(foundAuthors)
            }
        }
    }

    /**
     * Searching starts only after the members are stored, so the first results are already
     * filtered against them.
     */
    override fun init(roomId: String) {
        roomIdArg = roomId

        screenSection.clear()
        screenSection.add(screenSectionWithDividers)

        viewModelScope.launch(snackBarErrorHandler) {
            val existingRoomMembers = requireRoomExt.membershipService().getRoomMembers(
                roomMemberQueryParams {
                    memberships = listOf(Membership.JOIN)
                }
            )

            // Qualified because the local `val` above shadows the field of the same name.
            this@ChatSettingsAddGroupUserVm.existingRoomMembers.clear()
            this@ChatSettingsAddGroupUserVm.existingRoomMembers.addAll(existingRoomMembers)

            // start loading flow
            queryFlow
                .debounce(1000)
                .collectLatest { query ->
                    loadAuthors(
                        query = query,
                        isClear = true
                    )
                }
        }
    }

    private fun loadAuthors(query: String, isClear: Boolean) {
        currentLoadingJob?.cancel()
        currentLoadingJob = viewModelScope.launch(snackBarErrorHandler) {
            // Shows a loading row until the fetch returns.
            screenSectionWithDividers.groups = listOf(
                LoadingItem()
            )

            val foundAuthors = chatsManager.getAuthorsForChat(query)

            // A load cancelled by a newer query stops here, so its stale result is never
            // published.
            if (isActive) {
                // A `StateFlow` skips a value equal to its current one, so an identical result
                // would leave the loading row on screen; rendering directly replaces it.
                if (isClear && foundAuthorsFlow.value == listOf(foundAuthors)) {
                    showAuthors(foundAuthorsFlow.value)
                }
                foundAuthorsFlow.update {
                    if (isClear) {
                        listOf(foundAuthors)
                    } else {
                        it + foundAuthors
                    }
                }
            }
        }
    }

    /**
     * Flattens all batches into one list of authors.
     */
    private fun showAuthors(foundAuthors: List<AuthorsList>) {
        val authors = foundAuthors.map { it.items }
            .flatten()

        // An author is hidden when a joined member has the same user id. For example, results @a
        // and @b with member @a show only @b. An author with a null `matrix_id` matches no member
        // and stays.
        val allAuthors = authors.filter { author ->
            existingRoomMembers.none { it.userId == author.matrix_id }
        }

        Log.d("APP_TAG", "ChatCreateGroupVm : showAuthors allAuthors ${allAuthors.size}")

        // Once the first render has happened, an empty list shows the empty-state message instead.
        if (allAuthors.isEmpty() && !isInitLoad) {

            screenSectionWithDividers.groups = listOf(
                EmptySpaceItem(R.dimen.redesign_half_screen),

                ErrorSmallWithAction(
                    iconResId = R.drawable.ic_error_no_content,
                    message = "You haven't communicated with anyone yet",
                    actionName = "Find someone",
                    onAction = {}
                )
            )
        } else {
            isInitLoad = false

            screenSectionWithDividers.groups = allAuthors.map { author ->
                val isAuthorSelected = selectedAuthors.any { it.slug == author.slug }

                Log.d(
                    "APP_TAG",
                    "ChatCreateGroupVm : showAuthors isAuthorSelected $isAuthorSelected ${author.slug} "
                )

                ListAuthorWithAction(
                    imageUrl = author.getMainAvatarCircle()?.fullUrl ?: "",
                    name = author.getAuthorName().name,
                    description = "",
                    authorUniqueId = author.id.toString(),
                    mxGenerateFallback = false,
                    mxIsGroupChat = false,
                    mxSymbols = null,
                    onItemClick = {},
                    actionData = if (isAuthorSelected) {
                        // A selected author gets a white "Added" button that removes them; others
                        // get a blue "Add" button.
                        ProfileActionButtonData(
                            buttonType = ProfileActionButtonDataType.WHITE,
                            actionName = "Added",
                            isEnabled = true,
                            onAction = {
                                onRemoveAuthor(author)
                            }
                        )
                    } else {
                        ProfileActionButtonData(
                            buttonType = ProfileActionButtonDataType.BLUE,
                            actionName = "Add",
                            isEnabled = true,
                            onAction = {
                                onAddAuthor(author)
                            }
                        )
                    }
                )
            }
        }
    }

    private val selectedAuthors: MutableList<Author> = mutableListOf()

    private fun onAddAuthor(author: Author) {
        selectedAuthors.add(author)

        updateAuthorItem(author)
        updateBadge()
    }

    private fun onRemoveAuthor(author: Author) {
        // Removal relies on `Author` equality, not on `id` or `slug`.
        selectedAuthors.remove(author)

        updateAuthorItem(author)
        updateBadge()
    }

    private fun updateBadge() {
        viewModelScope.launch {
            // Emits the current count, so it always matches the list's size after the change.
            selectedAuthorsBadgeFlow.emit(selectedAuthors.size)
        }
    }

    /**
     * Changes matching rows in place rather than rebuilding the section, so scrolling and other
     * rows stay untouched. A row matches when its `authorUniqueId` equals the author's `id` as a
     * string.
     */
    private fun updateAuthorItem(author: Author) {
        screenSectionWithDividers.groupsToUse.forEach { item ->
            if (item is ListAuthorWithAction && item.authorUniqueId == author.id.toString()) {
                // The button state is rechecked against `selectedAuthors` by `id`, so the row
                // reflects the list after the change.
                item.actionData = if (selectedAuthors.any { it.id == author.id }) {
                    ProfileActionButtonData(
                        buttonType = ProfileActionButtonDataType.WHITE,
                        actionName = "Added",
                        isEnabled = true,
                        onAction = {
                            onRemoveAuthor(author)
                        }
                    )
                } else {
                    ProfileActionButtonData(
                        buttonType = ProfileActionButtonDataType.BLUE,
                        actionName = "Add",
                        isEnabled = true,
                        onAction = {
                            onAddAuthor(author)
                        }
                    )
                }

                // Asks the adapter to redraw just this row.
                item.notifyChanged()
            }
        }
    }

    override fun onSearchQueryChange(newQuery: String) {
        viewModelScope.launch {
            // Each new value restarts the 1000 ms debounce in `init`, so only a query left
            // unchanged for a second triggers a load.
            queryFlow.emit(newQuery)
        }
    }

    /**
     * Sends invites one at a time inside one coroutine, and only then hides the loading state and
     * goes back to the chat messages.
     */
    override fun onNextClick() {
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)

            val currentUserId = MxHolder.requireSession().myUserId

            for (author in selectedAuthors) {
                // Authors with no Matrix id are skipped and get no invite.
                author.matrix_id?.let { matrixId ->
                    requireRoomExt.membershipService()
                        .invite(
                            matrixId,
                            reason = "Added by $currentUserId"
                        )
                }
            }

            isLoadingFlow.emit(false)

            appNavigator.backToChatMessages()
        }
    }
}

/*
 * Runs a dialog that sends a post to a chat room or an author, and also offers repost, copy-link
 * and share actions. init(post) stores the post, puts authorsSection inside screenSection and
 * starts a load. Search queries either load at once when forced or go through a two-second
 * debounced flow that the init block collects. Each load fills authorsSection with room items and
 * then author items. Tapping an item selects only that item and shows the message input, and
 * onInputConfirm forwards the post to the selected room, or first creates a chat with the selected
 * author.
 */
package com.alvetec.ui.fragment.redesign.post.repost

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.domain.domain.eventbus.SingleEventBus
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.usecase.PostsUseCase
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.chats.ui.managers.IChatsManager
import com.alvetec.ui.chats.ui.screens.messages.ForwardPostArgs
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.resources.AppResources
import com.xwray.groupie.Section
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update

class PostRepostDialogVm(
    private val appNavigator: AppNavigator,
    private val appResources: AppResources,
    private val authorsRepo: RedesignAuthorRepo,
    private val chatsManager: IChatsManager,
    private val useCase: PostsUseCase,
    private val singleEventBus: SingleEventBus
) : ViewModel() {

    /**
     * Holds the most recent authors load so that a newer query can cancel it.
     */
    private var loadAuthorsJob: Job? = null
    private var postArg: Post? = null

    /**
     * A 401 or code 601 shows the login-required message and then opens authentication; any other
     * failure only shows its message. It also catches failures from chat creation in
     * onAuthorSelected.
     */
    private val snackBarErrorHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        throwable.printStackTrace()

        if (throwable is ApiException) {
            when (throwable.code) {
                HttpURLConnection.HTTP_UNAUTHORIZED, 601 -> {
                    appNavigator.showSnack(appResources.getString(R.string.error_login_required), type = SnackBarType.RED)
                    appNavigator.toAuth()
                }

                else -> {
                    appNavigator.showSnack(throwable.msg, type = SnackBarType.RED)
                }
            }

        } else {
            appNavigator.showSnack(throwable.message ?: "Unknown error", type = SnackBarType.RED)
        }
    }

    /**
     * Shows the same messages as snackBarErrorHandler but does not open authentication, and in
     * every case it then closes the dialog with back().
     */
    private val initLoadErrorHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        throwable.printStackTrace()

        if (throwable is ApiException) {
            when (throwable.code) {
                HttpURLConnection.HTTP_UNAUTHORIZED, 601 -> {
                    appNavigator.showSnack(appResources.getString(R.string.error_login_required), type = SnackBarType.RED)
                }

                else -> {
                    appNavigator.showSnack(throwable.msg, type = SnackBarType.RED)
                }
            }

        } else {
            appNavigator.showSnack(throwable.message ?: "Unknown error", type = SnackBarType.RED)
        }

        appNavigator.back()
    }

    /**
     * Emits the event time whenever the keyboard opens.
     */
    val onKeyboardOpenedFlow = MutableSharedFlow<Long>()
    val isInputMessageVisibleFlow = MutableStateFlow(false)
    val onSearchQueryFlow = MutableSharedFlow<String>()

    val clearInputFlow = MutableSharedFlow<Long>()

    /**
     * Root list for the screen; the footer adds spacing below the last item.
     */
    val screenSection = Section().apply {
        setFooter(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
    }
    /**
     * Starts with a loading placeholder, so the list shows loading until the first load replaces
     * it.
     */
    private val authorsSection = Section().apply {
        replaceAll(listOf(LoadingItem()))
    }

    init {
        viewModelScope.launch {
            // Only keyboard-open events are forwarded. Close events are ignored.
            singleEventBus.keyboardChangedEvent.collectLatest { (isOpened, time) ->
                if (isOpened) {
                    onKeyboardOpenedFlow.emit(time)
                }
            }
        }

        viewModelScope.launch {
            // A query loads only after 2000 ms pass with no newer query. For example, emitting "a"
            // and then "ab" within one second loads only "ab".
            onSearchQueryFlow.debounce(2000).collectLatest { newQuery ->
                loadAuthors(newQuery)
            }
        }
    }

    /**
     * Call this before the action methods, because they return silently while postArg is null.
     */
    fun init(post: Post) {
        postArg = post

        viewModelScope.launch {
            screenSection.replaceAll(listOf(authorsSection))
        }

        loadAuthors("")
    }

    fun onSearchQueryChanged(newQuery: String, isForce: Boolean) {
        // A forced query skips the debounce and loads straight away.
        if (isForce) {
            loadAuthors(newQuery)
        } else {
            viewModelScope.launch {
                onSearchQueryFlow.emit(newQuery)
            }
        }
    }

    private fun loadAuthors(query: String) {
        // Cancels the running load before starting a new one, so results from an old query are not
        // shown.
        loadAuthorsJob?.cancel()
        loadAuthorsJob = viewModelScope.launch(snackBarErrorHandler) {
            authorsSection.replaceAll(listOf(LoadingItem()))

            val authorsList = chatsManager.getAuthorsForChat(query)
            // Matching rooms come from MxHolder.searchChats, and matching authors come from
            // chatsManager.
            val joinedRooms = MxHolder.searchChats(query)
            // Room items use roomId as uniqueId. Rooms that are not direct are marked as group
            // chats with a generated fallback avatar.
            val roomGroups = joinedRooms.map { room ->
                PostRepostChatItem(
                    uniqueId = room.roomId,
                    isChat = true,
                    author = null,
                    avatarUrl = room.commRoomSummary.avatarUrl ?: "",
                    displayName = room.roomName,
                    mxIsGroupChat = !room.commRoomSummary.isDirect,
                    mxGenerateFallback = !room.commRoomSummary.isDirect,
                    mxSymbols = room.roomName,
                    isSelected = false,
                    onClick = { onRepostItemSelected(room.roomId, true) }
                )
            }
            // Author items use the slug as uniqueId and keep the Author, which onAuthorSelected
            // needs later.
            val acceptableAuthors = authorsList.items.map { author ->
                PostRepostChatItem(
                    uniqueId = author.slug,
                    isChat = false,
                    author = author,
                    avatarUrl = author.getMainAvatarCircle()?.defaultThumbnail() ?: "",
                    displayName = author.canonicalName,
                    isSelected = false,
                    onClick = { onRepostItemSelected(author.slug, false) }
                )
            }

            // Rooms are listed before authors.
            val groupsToUse = roomGroups + acceptableAuthors

            // This check stops a load that was cancelled late from overwriting a newer list.
            if (isActive) {
                authorsSection.replaceAll(groupsToUse)
            }
        }
    }

    private fun onRepostItemSelected(uniqueId: String, isChat: Boolean) {
        // Every item is updated, so only the item whose uniqueId matches stays selected and each
        // changed row redraws.
        authorsSection.groups.forEach {
            if (it !is PostRepostChatItem) return@forEach

            it.isSelected = it.uniqueId == uniqueId
            it.notifyChanged()
        }

        viewModelScope.launch {
            isInputMessageVisibleFlow.emit(true)
        }
    }

    fun onInputConfirm(message: String) {
        // The selection is read back from the list items. This class keeps no separate
        // selected-item field.
        val selectedGroup = authorsSection.groups
            .filterIsInstance<PostRepostChatItem>()
            .firstOrNull { it.isSelected } ?: run {
            appNavigator.showSnack("Select a chat", type = SnackBarType.RED)
            return
        }

        // Does nothing if init has not stored a post.
        val postArgs = ForwardPostArgs(postArg ?: return, message)
        if (selectedGroup.isChat) {
            onChatSelected(postArgs, selectedGroup.uniqueId)
        } else {
            // Author items always carry an author, so this return only guards against null.
            val author = selectedGroup.author ?: return
            onAuthorSelected(postArgs, author)
        }
    }

    private fun onChatSelected(postArgs: ForwardPostArgs, chatId: String) {
        // The dialog is closed before moving to the chat screen.
        appNavigator.back()
        appNavigator.toChatMessagesPostForward(chatId, postArgs)
    }

    private fun onAuthorSelected(postArgs: ForwardPostArgs, author: Author) {
        // Authors without a matrix_id are skipped silently, with no message.
        val authorMxId = author.matrix_id ?: return
        // The chat is created first, and navigation happens only after it succeeds. On failure the
        // dialog stays open and a snack is shown.
        viewModelScope.launch(snackBarErrorHandler) {
            val newChatId = chatsManager.createChat(authorMxId)
            appNavigator.back()
            appNavigator.toChatMessagesPostForward(newChatId, postArgs)
        }
    }

    private fun toggleInput() {
        viewModelScope.launch {
            isInputMessageVisibleFlow.update { !it }
        }
    }

    fun onRepostClick() {
        val post = postArg ?: return
        // Opens the repost screen for the stored post, passing null as the first argument.
        appNavigator.toRedesignRepost(null, post)
    }

    fun onCopyLinkClick() {
        val post = postArg ?: return
        appNavigator.copyPostLink(post)
    }

    fun onShareClick() {
        val post = postArg ?: return
        // Shares the post URL, using the share title string.
        appNavigator.share(post.url, appResources.getString(R.string.title_share))
    }
}

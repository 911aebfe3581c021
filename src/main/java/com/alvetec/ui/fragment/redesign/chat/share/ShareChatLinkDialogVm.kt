/*
 * Builds the list for a dialog that sends a chat link to an existing chat room or to an author,
 * then opens a chat screen prefilled with that link. Callers pass the link to init, which puts the
 * authors section into the screen section and runs an unfiltered load. Later queries arrive
 * through onSearchQueryChanged, either straight to a load or through a flow debounced by one
 * second. Each load cancels the previous one and rebuilds the authors section from matching chat
 * rooms, the user's subscriptions and the remaining chat authors. Picking a row emits on the
 * dismiss flow and navigates, first creating a chat when an author was picked.
 */
package com.alvetec.ui.fragment.redesign.chat.share

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alvetec.R
import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.domain.domain.usecase.profile.ProfileUseCase
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.chats.ui.managers.IChatsManager
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.resources.AppResources
import com.xwray.groupie.Group
import com.xwray.groupie.Section

import java.net.HttpURLConnection

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

class ShareChatLinkDialogVm(
    private val appNavigator: AppNavigator,
    private val appResources: AppResources,
    private val authorsRepo: RedesignAuthorRepo,
    private val chatsManager: IChatsManager,
    private val profileUseCase: ProfileUseCase
) : ViewModel() {

    /**
     * Used by the load and chat-creation coroutines. An ApiException with HTTP 401 or code 601
     * shows the login-required snack and opens authentication. Other API errors show their own
     * msg, and any other exception shows its message or a fixed fallback.
     */
    private val snackBarErrorHandler =  CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
        if (exception is ApiException) {
            when (exception.code) {
                HttpURLConnection.HTTP_UNAUTHORIZED,
                601 -> {
                    appNavigator.showSnack(
                        appResources.getString(R.string.error_login_required),
                        SnackBarType.RED
                    )
                    appNavigator.toAuth()
                }
                else -> {
                    appNavigator.showSnack(exception.msg, SnackBarType.RED)
                }
            }
        } else {
            appNavigator.showSnack(exception.message ?: "Unknown error", SnackBarType.RED)
        }
    }

    val onSearchQueryFlow = MutableSharedFlow<String>()
    /**
     * Emitted on each selection, before navigating. With default settings this flow has no replay,
     * so an emission with no collector is dropped.
     */
    val onDialogDismissFlow = MutableSharedFlow<Unit>()

    /**
     * Root section the UI binds to; the footer adds bottom spacing under the list.
     */
    val screenSection = Section().apply {
        footer = EmptySpaceItem(R.dimen.redesign_default_margin_2_4)
    }
    /**
     * Starts with a loading row, so progress shows before the first load completes.
     */
    private val authorsSection = Section().apply {
        replaceAll(listOf(LoadingItem()))
    }

    /**
     * Stays null until init runs; onUserSelected ignores picks while it is null.
     */
    private var chatLinkArg: String? = null

    /**
     * Queries emitted less than one second apart collapse into the last one. Cancelling an older
     * load is left to loadAuthors itself.
     */
    init {
        viewModelScope.launch {
            onSearchQueryFlow
                .debounce(1000)
                .collectLatest { newQuery ->
                    loadAuthors(newQuery)
                }
        }
    }

    fun init(chatLink: String) {
        chatLinkArg = chatLink
        viewModelScope.launch {
            screenSection.replaceAll(listOf(authorsSection))
        }
        loadAuthors("")
    }

    /**
     * When isForce is true the load starts at once. Otherwise typing "a", "ab" and "abc" quickly
     * ends in a single load for "abc".
     */
    fun onSearchQueryChanged(newQuery: String, isForce: Boolean) {
        if (isForce) {
            loadAuthors(newQuery)
        } else {
            viewModelScope.launch {
                onSearchQueryFlow.emit(newQuery)
            }
        }
    }

    /**
     * Keeps the latest load so the next call can cancel it.
     */
    private var loadAuthorsJob: Job? = null

    private fun loadAuthors(query: String) {
        // Cancelling first stops a slower, older query from overwriting newer results.
        loadAuthorsJob?.cancel()
        loadAuthorsJob = viewModelScope.launch(snackBarErrorHandler) {
            authorsSection.replaceAll(listOf(LoadingItem()))
            val existChats = MxHolder.searchChats(query)
            val myAuthor = authorsRepo.getMyCachedSlug()
            // With no cached slug, or when the subscriptions call throws, an empty list is used.
            // The dialog then still shows chat rooms and other authors.
            val searchedAuthors = if (myAuthor != null) {
                try {
                    profileUseCase.getSubscriptions(
                        myAuthor,
                        query,
                        1
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    AuthorsList(emptyList(), 1, 1, 0, 0)
                }
            } else {
                AuthorsList(emptyList(), 1, 1, 0, 0)
            }
            val allAuthors = chatsManager.getAuthorsForChat(query)
            // Drops authors whose slug is already among the subscriptions, so no one appears
            // twice. For example, subscriptions {a, b} and chat authors {b, c} leave only c here.
            val fixedAllAuthors = allAuthors.items
                .filter { author -> author.slug !in searchedAuthors.items.map { it.slug } }
            // Rows keep this order: chat rooms, then subscriptions, then the other authors.
            val newListOfAuthors = mutableListOf<Group>()
            newListOfAuthors.addAll(
                existChats
                    .map { chatState ->
                        ShareChatLinkItem(
                            uniqueId = chatState.roomId,
                            isChat = true,
                            author = null,
                            avatarUrl = chatState.commRoomSummary.avatarUrl ?: "",
                            displayName = chatState.roomName,
                            mxGenerateFallback = !chatState.commRoomSummary.isDirect,
                            mxIsGroupChat = !chatState.commRoomSummary.isDirect,
                            mxSymbols = chatState.roomName,
                            onClick = {
                                onUserSelected(
                                    uniqueId = chatState.roomId,
                                    isChat = true,
                                    author = null
                                )
                            }
                        )
                    }
            )
            newListOfAuthors.addAll(
                searchedAuthors.items
                    .map {
                        ShareChatLinkItem(
                            uniqueId = it.slug,
                            isChat = false,
                            author = it,
                            avatarUrl = it.getMainAvatarCircle()?.defaultThumbnail() ?: "",
                            displayName = it.canonicalName,
                            onClick = {
                                onUserSelected(
                                    uniqueId = it.slug,
                                    isChat = false,
                                    author = it
                                )
                            }
                        )
                    }
            )
            newListOfAuthors.addAll(
                fixedAllAuthors
                    .map {
                        ShareChatLinkItem(
                            uniqueId = it.slug,
                            isChat = false,
                            author = it,
                            avatarUrl = it.getMainAvatarCircle()?.defaultThumbnail() ?: "",
                            displayName = it.canonicalName,
                            onClick = {
                                onUserSelected(
                                    uniqueId = it.slug,
                                    isChat = false,
                                    author = it
                                )
                            }
                        )
                    }
            )
            // If this job was cancelled during the suspending calls above, the built list is
            // discarded.
            if (!this.isActive) return@launch
            authorsSection.replaceAll(newListOfAuthors)
        }
    }

    private fun onUserSelected(uniqueId: String, isChat: Boolean, author: Author?) {
        // Without a link there is nothing to share, so the pick is ignored.
        val arg = chatLinkArg ?: return
        viewModelScope.launch {
            onDialogDismissFlow.emit(Unit)
        }
        // Chat rows already carry a room id. Author rows need a matrix_id to create a chat first,
        // and an author without one only triggers the dismiss emission.
        if (isChat) {
            appNavigator.back()
            appNavigator.toChatMessagesWithText(uniqueId, arg)
        } else {
            val matrixId = author?.matrix_id
            if (matrixId != null) {
                viewModelScope.launch(snackBarErrorHandler) {
                    // If createChat throws, the snack handler reports it and no navigation
                    // happens.
                    val chatId = chatsManager.createChat(matrixId)
                    appNavigator.back()
                    appNavigator.toChatMessagesWithText(chatId, arg)
                }
            }
        }
    }


}

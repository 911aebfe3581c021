/*
 * Backs a search screen that shows either chat results or message results, chosen by a tab flag.
 * Text from onSearchQueryChange goes into queryFlow, is debounced, and each settled query starts
 * two independent searches through chatsManager. Each search fills its own section with a loading
 * row, then either a "Nothing was found" card or preview rows. The tab flag only decides which of
 * the two filled sections is placed into screenSection. Tapping a row navigates through
 * appNavigator, either to a room or to a found message in it.
 */
package com.alvetec.ui.chats.ui.screens.search

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.adapter.SectionWithDividers
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.errors.ErrorCardItem
import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.chats.mx.RoomHelper
import com.alvetec.ui.chats.ui.items.ListChatSearchPreviewItem
import com.alvetec.ui.chats.ui.managers.IChatsManager
import com.alvetec.ui.chats.ui.models.ChatPreviewState
import com.alvetec.ui.chats.ui.screens.messages.FoundMessageArgs
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.utils.extensions.highlightQueryInText
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.alvetec.ui.chats.mx.PresenceHelper

class ChatSearchVm(
    private val appNavigator: AppNavigator,
    private val chatsManager: IChatsManager
) : BaseGroupieViewModel(), IChatSearchVm {

    override val titleBadgeFlow = MutableStateFlow(0)
    override val scrollToTopActionFlow = MutableSharedFlow<Long>()

    /**
     * Holds the latest raw query. Being a StateFlow, an identical repeated string is not
     * re-delivered, so it causes no new search. Its initial empty string is delivered to the
     * debounced collector, so one search for "" runs about a second after creation.
     */
    private var queryFlow = MutableStateFlow("")
    /**
     * True selects the chats section, which is therefore the one shown by default.
     */
    private val isChatsTabSelectedFlow = MutableStateFlow(true)
    /**
     * Kept so that each new search can cancel the previous one of the same kind before the older
     * one writes stale rows.
     */
    private var chatsSearchJob: Job? = null
    private var messagesSearchJob: Job? = null

    /**
     * Both sections are built once and keep their rows across tab switches, so switching tabs
     * shows the latest results without searching again.
     */
    private val chatsSection = SectionWithDividers(
        DividerItem(R.dimen.zero)
    )
    private val messagesSection = SectionWithDividers(
        DividerItem(R.dimen.zero)
    )


    init {
        // Emptied first so that only the single section chosen by the tab collector below ever
        // appears.
        screenSection.clear()
        viewModelScope.launch(snackBarErrorHandler) {
            // Each tab change replaces the whole screen content with exactly one of the two
            // sections.
            isChatsTabSelectedFlow.collectLatest { isChatsTabSelected ->
                screenSection.replaceAll(listOf(if (isChatsTabSelected) chatsSection else messagesSection))
            }
        }
        viewModelScope.launch {
            // Waits for 1000 ms without a new value. For example, typing "a", "ab" and "abc"
            // within one second searches only "abc". Because doSearch returns at once, stopping
            // earlier searches relies on the stored jobs rather than on collectLatest.
            queryFlow.debounce(1000).collectLatest { query ->
                doSearch(query)
            }
        }
    }

    /**
     * Begin to search both groups and messages
     */
    private fun doSearch(query: String) {
        // Surrounding spaces are dropped, so "  foo " is searched, and later highlighted, as
        // "foo".
        val query = query.trim().toString()
        doChatsSearch(query)
        doMessagesSearch(query)
    }

    /**
     * Search through my groups
     */
    private fun doChatsSearch(query: String) {
        // Cancelled before relaunching so a slow earlier query cannot overwrite the rows of a
        // newer one.
        chatsSearchJob?.cancel()
        chatsSearchJob = viewModelScope.launch(snackBarErrorHandler) {
            // Shown until searchChats returns; a failure goes to snackBarErrorHandler and leaves
            // the loading row in place.
            chatsSection.setGroups(
                listOf(
                    LoadingItem()
                )
            )
            val result = chatsManager.searchChats(query)
            if (result.isEmpty()) {
                chatsSection.setGroups(
                    listOf(
                        ErrorCardItem(
                            icon = R.drawable.ic_error_no_content,
                            message = "Nothing was found",
                        )
                    )
                )
            } else {
                // Both result variants build identical room-level rows with no time or author
                // flag, and a tap opens the room. Non-direct rooms get a generated fallback avatar
                // and group styling.
                chatsSection.setGroups(
                    result.map { r ->
                        when (r) {
                            is ChatPreviewState.Action ->
                                ListChatSearchPreviewItem(
                                    isMessagePreview = false,
                                    avatarUrl = r.roomSummary.avatarUrl.orEmpty(),
                                    authorName = r.roomSummary.displayName,
                                    text = RoomHelper.getLastMessageTimeOrMembers(r.roomSummary),
                                    time = null,
                                    isMy = null,
                                    mxGenerateFallback = !r.roomSummary.isDirect,
                                    mxIsGroupChat = !r.roomSummary.isDirect,
                                    mxSymbols = r.roomSummary.displayName,
                                    onClick = { onRoomClick(r.roomSummary.roomId) }
                                )
                            is ChatPreviewState.Message ->
                                ListChatSearchPreviewItem(
                                    isMessagePreview = false,
                                    avatarUrl = r.roomSummary.avatarUrl.orEmpty(),
                                    authorName = r.roomSummary.displayName,
                                    text = RoomHelper.getLastMessageTimeOrMembers(r.roomSummary),
                                    time = null,
                                    isMy = null,
                                    mxGenerateFallback = !r.roomSummary.isDirect,
                                    mxIsGroupChat = !r.roomSummary.isDirect,
                                    mxSymbols = r.roomSummary.displayName,
                                    onClick = { onRoomClick(r.roomSummary.roomId) }
                                )
                        }

                    }.toMutableList()
                )
            }
        }
    }

    /**
     * Search through all my messages
     */
    private fun doMessagesSearch(query: String) {
        messagesSearchJob?.cancel()
        messagesSearchJob = viewModelScope.launch(snackBarErrorHandler) {
            messagesSection.setGroups(
                listOf(
                    LoadingItem()
                )
            )
            // Read before the search so that each result's sender can be compared against it for
            // isMy.
            val myId = MxHolder.myMxId
            val result = chatsManager.searchAllMessages(query)
            if (result.isEmpty()) {
                messagesSection.setGroups(
                    listOf(
                        ErrorCardItem(
                            icon = R.drawable.ic_error_no_content,
                            message = "Nothing was found",
                        )
                    )
                )
            } else {
                // Each row highlights the query inside the decrypted summary, or inside "" when
                // that is null. Time is shown only when originServerTs exists. isMy is true only
                // when the sender id equals myId.
                messagesSection.setGroups(
                    newGroups = result.map { MessageSearchResult ->
                        ListChatSearchPreviewItem(
                            isMessagePreview = true,
                            avatarUrl = MessageSearchResult.roomSummary.avatarUrl.orEmpty(),
                            authorName = MessageSearchResult.roomSummary.displayName,
                            text = highlightQueryInText(MessageSearchResult.eventAndSender.event.decryptedTextSummary.orEmpty(), query),
                            time = MessageSearchResult.eventAndSender.event.originServerTs?.let {
                                // Converts the server timestamp in milliseconds into display text.
                                PresenceHelper.timestampMsToString(
                                    it
                                )
                            },
                            isMy = MessageSearchResult.eventAndSender.sender?.id == myId,
                            mxGenerateFallback = !MessageSearchResult.roomSummary.isDirect,
                            mxIsGroupChat = !MessageSearchResult.roomSummary.isDirect,
                            mxSymbols = MessageSearchResult.roomSummary.displayName,
                            highlightKey = query,
                            onClick = {
                                onRoomMessageClick(
                                    MessageSearchResult.roomSummary.roomId,
                                    MessageSearchResult.eventAndSender.event.eventId.orEmpty(),
                                    MessageSearchResult.eventAndSender.event.decryptedTextSummary.orEmpty()
                                )
                            },
                        )
                    }
                )
            }
        }
    }

    private fun onRoomClick(roomId: String) {
        appNavigator.toChatMessages(roomId, false)
    }

    /**
     * Passes the event id and preview text so the messages screen can locate the found message. A
     * missing event id arrives as an empty string.
     */
    private fun onRoomMessageClick(roomId: String, messageId: String, previewText: String) {
        appNavigator.toChatMessagesMessageFound(
            roomId, FoundMessageArgs(
                eventId = messageId,
                previewText = previewText,
            )
        )
    }

    override fun onSearchQueryChange(newQuery: String) {
        // emit suspends, so it runs in a coroutine. Values arriving faster than the debounce
        // window are simply replaced by later ones.
        viewModelScope.launch {
            queryFlow.emit(newQuery)
        }
    }

    override fun onTabSelected(isChatsTab: Boolean) {
        // Delivered to the tab collector in init, which swaps the visible section. Selecting the
        // already selected tab changes nothing.
        viewModelScope.launch {
            isChatsTabSelectedFlow.emit(isChatsTab)
        }
    }

}

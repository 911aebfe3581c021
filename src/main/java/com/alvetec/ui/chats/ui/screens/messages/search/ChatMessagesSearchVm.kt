/*
 * Searches one room's messages and shows the matches as a single list section. Query text from
 * onSearchQueryChange goes into a state flow, is debounced for one second, and the latest value
 * starts a search. Each search swaps the section's content for a loading item, then for either a
 * no-content card or one preview item per match. init(roomId, resultCode) must run first, because
 * a search without a room id is skipped. Tapping a preview sends its message id and text back
 * under the result code, then navigates back.
 */
package com.alvetec.ui.chats.ui.screens.messages.search

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.adapter.SectionWithDividers
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.errors.ErrorCardItem
import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.chats.ui.items.ListChatSearchPreviewItem
import com.alvetec.ui.chats.ui.managers.IChatsManager
import com.alvetec.ui.chats.ui.screens.messages.FoundMessageArgs
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.utils.extensions.highlightQueryInText
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import com.alvetec.ui.chats.mx.PresenceHelper

/** Поиск по сообщениям комнаты. Результаты — в одной секции. */
class ChatMessagesSearchVm(
    private val appNavigator: AppNavigator,
    private val chatsManager: IChatsManager,
) : BaseGroupieViewModel(), IChatMessagesSearchVm {

    override val titleBadgeFlow = MutableStateFlow(0)
    override val scrollToTopActionFlow = MutableSharedFlow<Long>()

    private var roomIdArg: String? = null
    private var resultCodeArg: String? = null
    /**
     * As a StateFlow it ignores a value equal to the current one, so retyping the same text does
     * not start another search.
     */
    private var queryFlow = MutableStateFlow("")
    private var searchJob: Job? = null

    /** Одна секция для всех результатов сообщений */
    private val messagesSection = SectionWithDividers(DividerItem(R.dimen.zero))

    /**
     * Adds the only section, then collects queries. collectLatest has little to cancel, because
     * doMessagesSearch just launches a job and returns.
     */
    init {
        screenSection.clear()
        screenSection.add(messagesSection)
        viewModelScope.launch {
            // The initial empty query also passes the debounce. If init ran within that first
            // second, every result in the room is listed, since a blank query keeps all previews.
            queryFlow.debounce(1000L).collectLatest { searchText ->
                doSearch(searchText)
            }
        }
    }

    /**
     * Only stores the arguments and starts no search. Results appear only after the next debounced
     * query.
     */
    override fun init(roomId: String, resultCode: String) {
        android.util.Log.d("APP_TAG", "ChatMessagesSearchVm init: roomId $roomId resultCode $resultCode")
        roomIdArg = roomId
        resultCodeArg = resultCode
    }

    override fun onSearchQueryChange(newQuery: String) {
        viewModelScope.launch {
            queryFlow.emit(newQuery)
        }
    }

    private fun doSearch(searchText: String) {
        doMessagesSearch(searchText)
    }

    private fun doMessagesSearch(searchText: String) {
        // Before init, no room id is set, so the search is quietly skipped.
        val roomId = roomIdArg ?: return
        val query = searchText.trim()
        // Cancels the previous job so that a slower, older response cannot overwrite newer
        // results.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(snackBarErrorHandler) {
            messagesSection.setGroups(listOf(LoadingItem()))
            val currentMxId = MxHolder.myMxId
            // The manager receives the untrimmed text, while local filtering and highlighting use
            // the trimmed query.
            val results = chatsManager.searchMessagesInRoom(roomId, searchText)
            // Results are dropped if this job was cancelled while the request was waiting.
            if (!isActive) return@launch
            android.util.Log.d("APP_TAG", "ChatMessagesSearchVm doMessagesSearch: previews count=${results.size}")
            // Matching ignores case, so the query "hi" keeps "Oh, Hi there". A message with null
            // text counts as empty and survives only a blank query.
            val filtered = results.filter { preview ->
                val text = preview.eventAndSender.event.decryptedTextSummary ?: ""
                query.isBlank() || text.contains(query, ignoreCase = true)
            }
            android.util.Log.d("APP_TAG", "ChatMessagesSearchVm doMessagesSearch: filtered count=${filtered.size}")
            if (filtered.isEmpty()) {
                messagesSection.setGroups(
                    listOf(ErrorCardItem(R.drawable.ic_error_no_content, "Nothing was found"))
                )
            } else {
                val items = filtered.map { result ->
                    val highlight = result.eventAndSender.event.decryptedTextSummary ?: ""
                    val message = highlightQueryInText(highlight, query)
                    ListChatSearchPreviewItem(
                        isMessagePreview = true,
                        avatarUrl = result.eventAndSender.sender?.avatarUrl ?: "",
                        authorName = result.eventAndSender.sender?.displayName ?: "",
                        text = message,
                        time = result.eventAndSender.event.originServerTs?.let { ts ->
                            PresenceHelper.timestampMsToString(ts)
                        },
                        isMy = result.eventAndSender.sender?.id == currentMxId,
                        highlightKey = query,
                        onClick = {
                            onRoomMessageClick(
                                roomId = result.roomSummary.roomId,
                                messageId = result.eventAndSender.event.eventId ?: "",
                                previewText = highlight,
                            )
                        },
                    )
                }
                messagesSection.setGroups(items)
            }
        }
    }

    private fun onRoomMessageClick(roomId: String, messageId: String, previewText: String) {
        // The result is sent only if a result code was given, but navigation back happens either
        // way.
        resultCodeArg?.let { appNavigator.sendResult(it, FoundMessageArgs(messageId, previewText)) }
        appNavigator.back()
    }
}

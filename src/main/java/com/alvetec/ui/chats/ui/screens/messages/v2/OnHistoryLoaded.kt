/*
 * Applies a loaded page of older history: the groups go to the adapter as a pagination
 * replacement, then a chat state is published, either with history still pending or with all
 * messages loaded, depending on hasMoreHistory.
 */
package com.alvetec.ui.chats.ui.screens.messages.v2

import android.util.Log
import com.xwray.groupie.Group

internal suspend fun ChatMessagesV2Vm.onHistoryLoaded(
    groups: List<Group>,
    hasMoreHistory: Boolean,
) {
    adapterOperationsFlow.emit(
        AdapterOperation.ReplaceAllForPagination(
            groups = groups,
            hasMoreHistory = hasMoreHistory,
        ),
    )
    // The count is read from allMessagesSection, not from groups.size.
    val totalMessageCount = allMessagesSection.messageCount
    val newState = if (hasMoreHistory) {
        ChatMessagesState.HasMessagesWithHistory(
            messageCount = totalMessageCount,
            isLoadingHistory = false,
        )
    } else {
        ChatMessagesState.AllMessagesLoaded(messageCount = totalMessageCount)
    }
    chatStateFlow.emit(newState)
    Log.d("APP_REWORK", "ChatMessagesV2Vm: State updated to: $newState")
}

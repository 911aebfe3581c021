/*
 * Maps each chat messages state to a status line in the chat state text view, then logs the state.
 */
package com.alvetec.ui.chats.ui.screens.messages.v2

import android.util.Log

/**
 * Updates the chat state text view with the current chat state.
 */
internal class ChatStateCollector(
    private val fragment: ChatMessagesV2Fragment
) {
    suspend operator fun invoke(state: ChatMessagesState) {
        val stateText = when (state) {
            is ChatMessagesState.InitialLoading -> "🔄 Загрузка начальных данных..."
            is ChatMessagesState.Empty -> "📭 Сообщений нет"
            is ChatMessagesState.HasMessagesWithHistory -> {
                // The suffix appears only while history loads, e.g. 12 messages give "📬 Сообщений:
                // 12, есть еще история ⏳ загрузка истории...".
                val loadingHistory = if (state.isLoadingHistory) " ⏳ загрузка истории..." else ""
                "📬 Сообщений: ${state.messageCount}, есть еще история$loadingHistory"
            }
            is ChatMessagesState.AllMessagesLoaded -> {
                "✅ Сообщений: ${state.messageCount}, вся история загружена"
            }
        }

        fragment.binding.tvChatState.text = stateText
        Log.d("APP_REWORK", "ChatMessagesV2Fragment: Chat state updated: $state")
    }
}

/*
 * Describes four loading states of a chat's message list; each overrides toString with an
 * emoji-tagged Russian summary, so logging a state shows its kind and counts.
 */
package com.alvetec.ui.chats.ui.screens.messages.v2

/**
 * Состояния загрузки сообщений чата
 */
sealed class ChatMessagesState {
    object InitialLoading : ChatMessagesState() {
        override fun toString(): String = "🔄 InitialLoading - загрузка начальных данных..."
    }

    object Empty : ChatMessagesState() {
        override fun toString(): String = "📭 Empty - сообщений нет"
    }

    data class HasMessagesWithHistory(
        val messageCount: Int,
        val isLoadingHistory: Boolean = false
    ) : ChatMessagesState() {
        override fun toString(): String {
            // The suffix stays empty unless history is loading; for example, messageCount 5 with
            // isLoadingHistory true ends "сообщений: 5, есть еще история ⏳ загрузка истории...".
            val loadingStatus = if (isLoadingHistory) " ⏳ загрузка истории..." else ""
            return "📬 HasMessagesWithHistory - сообщений: $messageCount, есть еще история$loadingStatus"
        }
    }

    data class AllMessagesLoaded(
        val messageCount: Int
    ) : ChatMessagesState() {
        override fun toString(): String = "✅ AllMessagesLoaded - сообщений: $messageCount, вся история загружена"
    }
}

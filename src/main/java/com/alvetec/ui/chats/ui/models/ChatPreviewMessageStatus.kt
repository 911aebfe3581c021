/*
 * Delivery or unread state of a chat preview's message, where unread messages carry their count.
 */
package com.alvetec.ui.chats.ui.models

sealed class ChatPreviewMessageStatus {
    data object None : ChatPreviewMessageStatus()
    data object Sent : ChatPreviewMessageStatus()
    data object Read : ChatPreviewMessageStatus()
    data class NewMessages(val count: Int) : ChatPreviewMessageStatus()

    /**
     * Only NewMessages returns its stored count and every other state returns 0; the when covers
     * each sealed case, so a new case must be added here.
     */
    fun getNotificationsCount() = when(this) {
        is NewMessages -> count
        is Sent -> 0
        is None -> 0
        is Read -> 0
    }
}

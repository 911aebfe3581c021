package com.alvetec.ui.chats.ui.models

import org.matrix.android.sdk.api.session.room.model.RoomSummary

/**
 * One row of the chat list: a room with its last message (Message), or with what happened in it
 * when it has no message yet (Action, such as an invite).
 */
sealed class ChatPreviewState {
    abstract val roomSummary: RoomSummary
    abstract val time: String
    abstract val messageStatus: ChatPreviewMessageStatus
    abstract val isNotificationsEnabled: Boolean

    val roomId: String
        get() = roomSummary.roomId

    val roomName: String
        get() = roomSummary.displayName

    val commRoomSummary: RoomSummary
        get() = roomSummary

    fun areNotificationsEnabled() = isNotificationsEnabled

    data class Action(
        override val roomSummary: RoomSummary,
        val text: String,
        override val time: String,
        override val messageStatus: ChatPreviewMessageStatus,
        override val isNotificationsEnabled: Boolean,
    ) : ChatPreviewState()

    data class Message(
        override val roomSummary: RoomSummary,
        val message: ChatPreviewMessage,
        val author: ChatPreviewMessageAuthor,
        override val time: String,
        override val messageStatus: ChatPreviewMessageStatus,
        override val isNotificationsEnabled: Boolean,
    ) : ChatPreviewState()
}

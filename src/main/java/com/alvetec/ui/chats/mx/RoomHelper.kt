package com.alvetec.ui.chats.mx

import android.net.Uri
import com.alvetec.ui.chats.ui.screens.settings.ChatSettingsChatData
import org.matrix.android.sdk.api.session.Session
import org.matrix.android.sdk.api.session.getRoom
import org.matrix.android.sdk.api.session.presence.model.PresenceEnum
import org.matrix.android.sdk.api.session.room.Room
import org.matrix.android.sdk.api.session.room.model.RoomSummary

/**
 * Room details and room edits for the chat screens, on the given session.
 */
class RoomHelper(private val session: Session) {

    private fun requireRoom(roomId: String): Room =
        session.getRoom(roomId) ?: throw IllegalStateException("Room not found: $roomId")

    /**
     * The header of the chat settings: a direct chat shows the other user's presence, a group its
     * member count, with the user's role in the room.
     */
    suspend fun getChatSettingsData(roomId: String): ChatSettingsChatData {
        val room = requireRoom(roomId)
        val summary = room.roomSummary() ?: throw IllegalStateException("Room summary not found: $roomId")
        val directUserId = summary.directUserId
        val status = if (summary.isDirect && directUserId != null) {
            getPresenceStatusForUser(directUserId)
        } else {
            getStatusFromMembersCount(summary.joinedMembersCount ?: 0)
        }
        return ChatSettingsChatData(
            avatarUrl = summary.avatarUrl.orEmpty(),
            name = summary.displayName,
            status = status,
            isPersonal = summary.isDirect,
            chatLink = null,
            userRole = room.powerLevels().roleOf(session.myUserId),
        )
    }

    /**
     * "online", or when the user was last seen, or "offline" when that is unknown.
     */
    suspend fun getPresenceStatusForUser(userId: String): String {
        val presence = session.presenceService().fetchPresence(userId)
        if (presence.presence == PresenceEnum.ONLINE) return "online"
        val lastActiveAgo = presence.lastActiveAgo ?: return "offline"
        return "last seen " + PresenceHelper.lastActiveAgoToString(lastActiveAgo)
    }

    /**
     * Read receipts only move forward, so the chat is marked unread on this device.
     */
    fun markLastMessageUnread(roomId: String) {
        requireRoom(roomId)
        LocalUnreadChatsManager.markChatAsUnread(roomId)
        MxHolder.refreshChatsList()
    }

    suspend fun setRoomName(roomId: String, name: String) {
        requireRoom(roomId).stateService().updateName(name)
    }

    suspend fun setRoomAvatar(roomId: String, image: Uri) {
        requireRoom(roomId).stateService().updateAvatar(image, image.lastPathSegment ?: "avatar")
    }

    suspend fun deleteAvatar(roomId: String) {
        requireRoom(roomId).stateService().deleteAvatar()
    }

    companion object {
        fun getStatusFromMembersCount(count: Int): String = if (count == 1) "1 member" else "$count members"

        /**
         * For a direct chat, how long ago its last message came; for a group, its member count.
         */
        fun getLastMessageTimeOrMembers(roomSummary: RoomSummary): String =
            if (roomSummary.isDirect) {
                roomSummary.latestPreviewableEvent?.root?.originServerTs?.let { PresenceHelper.timestampMsToString(it) }.orEmpty()
            } else {
                getStatusFromMembersCount(roomSummary.joinedMembersCount ?: 0)
            }
    }
}

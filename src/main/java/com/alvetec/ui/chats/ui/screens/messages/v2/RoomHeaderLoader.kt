/*
 * Builds the chat header and emits it on the view model's roomDataFlow. For direct rooms the
 * status text comes from the chat settings. For other rooms it comes from the count of joined
 * members, and falls back to the chat settings if the member query throws.
 */
package com.alvetec.ui.chats.ui.screens.messages.v2

import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.chats.mx.RoomHelper
import com.alvetec.ui.chats.ui.models.ChatRoomData
import org.matrix.android.sdk.api.session.room.Room
import org.matrix.android.sdk.api.session.room.members.roomMemberQueryParams
import org.matrix.android.sdk.api.session.room.model.Membership
import org.matrix.android.sdk.api.session.room.model.RoomSummary

/**
 * Helper class to load and emit room header data
 */
internal class RoomHeaderLoader(
    private val vm: ChatMessagesV2Vm,
    private val roomSum: RoomSummary,
    private val roomSafe: Room,
    private val roomId: String
) {
    suspend fun load() {
        val statusText = when {
            roomSum.isDirect -> {
                val settings = RoomHelper(MxHolder.requireSession()).getChatSettingsData(roomId)
                settings.status
            }
            else -> {
                try {
                    val members = roomSafe.membershipService().getRoomMembers(
                        roomMemberQueryParams { memberships = listOf(Membership.JOIN) }
                    )
                    RoomHelper.getStatusFromMembersCount(members.size)
                } catch (_: Exception) {
                    // Any exception from the member query ends up here, giving the same settings
                    // status that direct rooms use.
                    val settings = RoomHelper(MxHolder.requireSession()).getChatSettingsData(roomId)
                    settings.status
                }
            }
        }

        // A missing avatar becomes an empty string. The last argument is true only for rooms that
        // are not direct.
        vm.roomDataFlow.emit(
            ChatRoomData(
                roomSum.avatarUrl?.trim() ?: "",
                roomSum.displayName,
                statusText,
                !roomSum.isDirect
            )
        )
    }
}

/*
 * Marks the room read through the SDK read service with MarkAsReadParams.BOTH, then in
 * LocalUnreadChatsManager, then syncs through the view model; a throw at any step skips the later
 * ones.
 */
package com.alvetec.ui.chats.ui.screens.messages.v2

import com.alvetec.ui.chats.mx.LocalUnreadChatsManager
import org.matrix.android.sdk.api.session.room.Room
import org.matrix.android.sdk.api.session.room.read.ReadService

/**
 * Helper class to mark room as read
 */
internal class RoomReadMarker(
    private val vm: ChatMessagesV2Vm,
    private val roomSafe: Room,
    private val roomId: String
) {
    suspend fun run() {
        roomSafe.readService().markAsRead(
            ReadService.MarkAsReadParams.BOTH,
            false
        )
        LocalUnreadChatsManager.markChatAsRead(roomId)
        vm.syncMatrix()
    }
}

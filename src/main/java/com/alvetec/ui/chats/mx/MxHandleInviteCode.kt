package com.alvetec.ui.chats.mx

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves an invite code to a room and opens its chat screen.
 */
suspend fun mxHandleInviteCode(code: String) {
    val response = MxHolder.mxApi.getRoomByInviteCode(code)
    val roomId = response.data.room_id ?: return
    // Navigate on the main thread
    withContext(Dispatchers.Main) {
        MxHolder.appNavigator.toChatMessages(roomId, false)
    }
}

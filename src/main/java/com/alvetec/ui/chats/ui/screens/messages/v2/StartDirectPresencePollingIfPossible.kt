/*
 * While the calling scope is active, polls a user's presence every ten seconds and writes the
 * status into the view model's room data.
 */
package com.alvetec.ui.chats.ui.screens.messages.v2

import android.util.Log
import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.chats.mx.RoomHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.startDirectPresencePollingIfPossible(
    userId: String,
    vm: ChatMessagesV2Vm,
) {
    while (isActive) {
        try {
            val session = MxHolder.requireSession()
            val status = RoomHelper(session).getPresenceStatusForUser(userId)
            // Copies the current room data, so fields other than status are kept.
            vm.roomDataFlow.emit(vm.roomDataFlow.value.copy(status = status))
        } catch (error: Throwable) {
            Log.d("APP_TAG", "ChatMessagesV2Vm presence poll error: ${error.message}")
            error.printStackTrace()
        }
        delay(10_000)
    }
}

/*
 * Opens the chat room named by a pending push once the Matrix session exists. It polls up to 25
 * times, 400 ms apart, so it waits about 10 seconds in all. When the session appears, it clears
 * the pending push and the room notification, then navigates unless that chat is already open. If
 * the session never appears, the pending push stays stored. In every case, the activity's
 * pendingPushConsumeRoomId is reset if it still names this room.
 */
package com.alvetec.ui.activity

import android.util.Log

import com.alvetec.push.ChatPushPending
import com.alvetec.ui.chats.mx.MxHolder

import kotlinx.coroutines.delay

internal suspend fun MainActivity.tryConsumePendingChatPush(roomId: String) {
    try {
        // Ждем появления Matrix-сессии: до 25 попыток с интервалом 400 мс.
        repeat(25) {
            if (MxHolder.session != null) {
                // An already open chat only needs its pending state and notification cleared, with
                // no second navigation.
                if (appNavigator.isChatOpened(roomId)) {
                    Log.d(
                        "APP_TAG_PUSH",
                        "skip push navigation after wait: chat already opened roomId=$roomId",
                    )
                    ChatPushPending.clear()
                    appNavigator.clearChatRoomNotification(roomId)
                    return
                }
                ChatPushPending.clear()
                appNavigator.clearChatRoomNotification(roomId)
                Log.d("APP_TAG_PUSH", "navigate by pending push roomId=$roomId")
                appNavigator.toChatMessages(roomId, false)
                return
            }
            // Reached only while the session is still null. The delay also follows the last check
            // before giving up.
            delay(400L)
        }

        Log.d(
            "APP_TAG_PUSH",
            "postpone push navigation: Matrix session is still null roomId=$roomId",
        )
    } finally {
        // Only this room's marker is cleared, so a marker set meanwhile for another room survives.
        // This also runs on cancellation.
        if (pendingPushConsumeRoomId == roomId) {
            pendingPushConsumeRoomId = null
        }
    }
}

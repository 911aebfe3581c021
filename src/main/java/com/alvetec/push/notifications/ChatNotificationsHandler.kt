/*
 * Turns a chat push message into a NotificationPlan, or returns null when the payload lacks a
 * usable room id or event id. build checks the ids first. It then resolves the title and body
 * through ordered fallback chains: payload data first, then the message's notification block, then
 * other payload fields or app strings. The handler sets suppressInForeground to true.
 */
package com.alvetec.push.notifications

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.alvetec.R
import com.alvetec.push.ChatRoomNotifications

internal class ChatNotificationsHandler(
    private val context: Context,
) : NotificationsHandler {
    override val name: String = "chat"
    override val suppressInForeground: Boolean = true

    override fun build(remoteMessage: RemoteMessage): NotificationPlan? {
        val data = remoteMessage.data
        val roomId = ChatRoomNotifications.normalizeRoomId(data["room_id"].orEmpty())
        val eventId = data["event_id"]?.trim().orEmpty()
        // Both ids are required, so a payload with a blank event_id, or a room id that normalizes
        // to empty, yields no notification.
        if (roomId.isEmpty() || eventId.isEmpty()) return null

        return NotificationPlan(
            kind = NotificationPlan.Kind.CHAT,
            title = resolveChatNotificationTitle(remoteMessage, data),
            body = resolveChatNotificationBody(remoteMessage, data),
            intentExtras =
                mapOf(
                    "alvetec.push.room_id" to roomId,
                ),
            roomId = roomId,
            eventId = eventId,
        )
    }

    /**
     * Precedence is data title, then notification title, then room_name, then sender_display_name,
     * then the app name, and each candidate counts only when it is non-blank.
     */
    private fun resolveChatNotificationTitle(
        remoteMessage: RemoteMessage,
        data: Map<String, String>,
    ): String =
        data["title"]?.trim()?.takeIf { it.isNotEmpty() }
            ?: remoteMessage.notification?.title?.takeIf { it.isNotBlank() }
            ?: data["room_name"]?.trim()?.takeIf { it.isNotEmpty() }
            ?: data["sender_display_name"]?.trim()?.takeIf { it.isNotEmpty() }
            ?: context.getString(R.string.app_name)

    private fun resolveChatNotificationBody(
        remoteMessage: RemoteMessage,
        data: Map<String, String>,
    ): String {
        data["body"]?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }
        remoteMessage.notification?.body?.takeIf { it.isNotBlank() }?.let { return it }
        // Lowercasing makes the match case-insensitive, so "M.Room.Message" becomes
        // "m.room.message" and gets the generic fallback text.
        val eventType = data["type"]?.trim().orEmpty().lowercase()
        if (eventType.isNotEmpty()) {
            if (eventType == "m.room.message" || eventType.endsWith(".message")) {
                return context.getString(R.string.chat_push_fallback_text)
            }
            when {
                // The checks are substring matches tried in order, so the first hit wins: a type
                // containing both "image" and "file" returns "Photo". Types that match nothing
                // fall through to the generic text.
                eventType.contains("m.image") || eventType.contains("image") -> return "Photo"
                eventType.contains("m.audio") || eventType.contains("audio") -> return "Voice message"
                eventType.contains("m.video") || eventType.contains("video") -> return "Video"
                eventType.contains("m.file") || eventType.contains("file") -> return "File"
                eventType.contains("encrypted") -> return "Encrypted message"
            }
        }
        return context.getString(R.string.chat_push_fallback_text)
    }
}

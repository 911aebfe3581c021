/*
 * Builds an interactions NotificationPlan from a push message that carries a non-blank
 * action_type, and returns null otherwise. Unlike the chat handler, it prefers the notification
 * block's title and body over the data fields, and both fall back to the app name. The action
 * fields are copied into intent extras under prefixed keys, and roomId and eventId are left unset.
 */
package com.alvetec.push.notifications

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.alvetec.R

internal class InteractionsNotificationsHandler(
    private val context: Context,
) : NotificationsHandler {
    override val name: String = "interactions"
    override val suppressInForeground: Boolean = false

    override fun build(remoteMessage: RemoteMessage): NotificationPlan? {
        val data = remoteMessage.data
        val actionType = data["action_type"]?.trim().orEmpty()
        if (actionType.isEmpty()) return null

        val notification = remoteMessage.notification
        return NotificationPlan(
            kind = NotificationPlan.Kind.INTERACTIONS,
            title =
                notification?.title?.takeIf { it.isNotBlank() }
                    ?: data["title"]?.takeIf { it.isNotBlank() }
                    ?: context.getString(R.string.app_name),
            body =
                notification?.body?.takeIf { it.isNotBlank() }
                    ?: data["body"]?.takeIf { it.isNotBlank() }
                    ?: context.getString(R.string.app_name),
            intentExtras =
                buildMap {
                    // action_type is always present. The optional action fields are added only
                    // when non-blank, so a missing key stays absent instead of being mapped to an
                    // empty value.
                    put("alvetec.push.action_type", actionType)
                    data["action_slug"]?.takeIf { it.isNotBlank() }?.let { put("alvetec.push.action_slug", it) }
                    data["action_profile_type"]?.takeIf { it.isNotBlank() }
                        ?.let { put("alvetec.push.action_profile_type", it) }
                    data["action_comment_id"]?.takeIf { it.isNotBlank() }
                        ?.let { put("alvetec.push.action_comment_id", it) }
                    data["action_interaction_id"]?.takeIf { it.isNotBlank() }
                        ?.let { put("alvetec.push.action_interaction_id", it) }
                },
        )
    }
}

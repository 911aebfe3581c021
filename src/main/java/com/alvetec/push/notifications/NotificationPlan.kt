/*
 * Holds a handler's output: display text, intent extras, and the room and event ids used only by
 * chat.
 */
package com.alvetec.push.notifications

internal data class NotificationPlan(
    val kind: Kind,
    val title: String,
    val body: String,
    val intentExtras: Map<String, String>,
    val roomId: String? = null,
    val eventId: String? = null,
) {
    enum class Kind {
        INTERACTIONS,
        CHAT,
    }
}

// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.events.model

object EventType {
    const val MESSAGE = "m.room.message"
    const val REACTION = "m.reaction"
    const val REDACTION = "m.room.redaction"
    const val STATE_ROOM_CREATE = "m.room.create"
    const val STATE_ROOM_MEMBER = "m.room.member"
    const val STATE_ROOM_POWER_LEVELS = "m.room.power_levels"
    const val STATE_ROOM_NAME = "m.room.name"
    const val STATE_ROOM_AVATAR = "m.room.avatar"
    const val STATE_ROOM_JOIN_RULES = "m.room.join_rules"
    const val STATE_ROOM_HISTORY_VISIBILITY = "m.room.history_visibility"
}

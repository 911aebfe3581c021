// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.room.model

/**
 * A user's membership of a room, as the m.room.member "membership" value.
 */
enum class Membership(val value: String) {
    INVITE("invite"),
    JOIN("join"),
    LEAVE("leave"),
    BAN("ban");

    companion object {
        fun fromValue(value: String?): Membership? = values().firstOrNull { it.value == value }
    }
}

// Stand-in for the chat SDK (org.gallarel.android.sdk): not served here; only the members this app calls.
package org.gallarel.android.sdk.api.session.room.model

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

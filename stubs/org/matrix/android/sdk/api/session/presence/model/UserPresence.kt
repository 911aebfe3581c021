// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.presence.model

/**
 * lastActiveAgo is the time in ms since the user was last active, null when never seen.
 */
data class UserPresence(
    val lastActiveAgo: Long?,
    val presence: PresenceEnum,
    val isCurrentlyActive: Boolean
)

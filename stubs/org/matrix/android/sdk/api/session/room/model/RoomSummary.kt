// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.room.model

import org.matrix.android.sdk.api.session.presence.model.UserPresence
import org.matrix.android.sdk.api.session.room.timeline.TimelineEvent

/**
 * What a room list shows of a room, as seen by the session's user.
 */
data class RoomSummary(
    val roomId: String,
    val displayName: String,
    val avatarUrl: String?,
    val isDirect: Boolean,
    val directUserId: String?,
    val directUserPresence: UserPresence?,
    val inviterId: String?,
    val membership: Membership,
    val joinedMembersCount: Int?,
    val latestPreviewableEvent: TimelineEvent?,
    /**
     * Messages from others after the user's read receipt.
     */
    val notificationCount: Int,
    val readMarkerId: String?
) {
    val hasUnreadMessages: Boolean
        get() = notificationCount > 0
}

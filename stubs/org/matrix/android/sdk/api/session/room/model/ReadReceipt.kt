// Stand-in for the chat SDK (org.gallarel.android.sdk): not served here; only the members this app calls.
package org.gallarel.android.sdk.api.session.room.model

/**
 * A member's read receipt on an event.
 */
data class ReadReceipt(
    val roomMember: RoomMemberSummary,
    val originServerTs: Long
)

// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.room.model

/**
 * A member's read receipt on an event.
 */
data class ReadReceipt(
    val roomMember: RoomMemberSummary,
    val originServerTs: Long
)

// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.room.members

import org.matrix.android.sdk.api.session.room.Room
import org.matrix.android.sdk.api.session.room.model.Membership
import org.matrix.android.sdk.api.session.room.model.RoomMemberSummary

class MembershipService internal constructor(private val room: Room) {

    /**
     * This stub filters members by membership only; the SDK's query params can also match user id
     * and display name and exclude self.
     */
    fun getRoomMembers(queryParams: RoomMemberQueryParams): List<RoomMemberSummary> =
        room.session.roomMembers(room.roomId).filter { it.membership in queryParams.memberships }

    suspend fun invite(userId: String, reason: String? = null) {
        room.session.authorized { server.invite(myUserId, room.roomId, userId, reason) }
    }

    /**
     * Kicks the user out of the room.
     */
    suspend fun remove(userId: String, reason: String? = null) {
        room.session.authorized { server.kick(myUserId, room.roomId, userId, reason) }
    }
}

class RoomMemberQueryParams(val memberships: List<Membership>) {
    class Builder {
        var memberships: List<Membership> = Membership.values().toList()
        fun build() = RoomMemberQueryParams(memberships)
    }
}

fun roomMemberQueryParams(init: RoomMemberQueryParams.Builder.() -> Unit = {}): RoomMemberQueryParams =
    RoomMemberQueryParams.Builder().apply(init).build()

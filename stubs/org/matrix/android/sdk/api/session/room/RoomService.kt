// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.room

import org.matrix.android.sdk.api.session.room.model.Membership
import org.matrix.android.sdk.api.session.room.model.RoomSummary
import org.matrix.android.sdk.api.session.room.model.create.CreateRoomParams
import org.matrix.android.sdk.internal.session.DefaultSession

class RoomService internal constructor(private val session: DefaultSession) {

    /**
     * A room the user is or was a member of, or is invited to.
     */
    fun getRoom(roomId: String): Room? = session.roomSummary(roomId)?.let { Room(roomId, session) }

    fun getRoomSummary(roomId: String): RoomSummary? = session.roomSummary(roomId)

    fun getRoomSummaries(queryParams: RoomSummaryQueryParams): List<RoomSummary> =
        session.server.roomIds().mapNotNull { session.roomSummary(it) }.filter { it.membership in queryParams.memberships }

    /**
     * Creates the room and answers its id. A direct room is marked direct for its creator and
     * for the invited users.
     */
    suspend fun createRoom(createRoomParams: CreateRoomParams): String = session.createRoom(createRoomParams)

    suspend fun joinRoom(roomIdOrAlias: String, reason: String? = null) {
        session.authorized { server.join(myUserId, roomIdOrAlias) }
    }

    suspend fun leaveRoom(roomId: String, reason: String? = null) {
        session.authorized { server.leave(myUserId, roomId) }
    }
}

class RoomSummaryQueryParams(val memberships: List<Membership>) {
    class Builder {
        var memberships: List<Membership> = Membership.values().toList()
        fun build() = RoomSummaryQueryParams(memberships)
    }
}

fun roomSummaryQueryParams(init: RoomSummaryQueryParams.Builder.() -> Unit = {}): RoomSummaryQueryParams =
    RoomSummaryQueryParams.Builder().apply(init).build()

// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.room.state

import android.net.Uri
import org.matrix.android.sdk.api.query.QueryStringValue
import org.matrix.android.sdk.api.session.events.model.EventType
import org.matrix.android.sdk.api.session.room.Room
import org.matrix.android.sdk.api.session.room.getStateEvent
import org.matrix.android.sdk.api.session.room.powerlevels.RoomPowerLevels
import org.matrix.android.sdk.internal.server.HomeServer

class StateService internal constructor(private val room: Room) {

    suspend fun sendStateEvent(eventType: String, stateKey: String, body: Map<String, Any?>) {
        room.session.authorized { server.send(myUserId, room.roomId, eventType, body, stateKey, null) }
    }

    fun getRoomPowerLevels(): RoomPowerLevels =
        RoomPowerLevels(HomeServer.powerLevelsContentOf(room.getStateEvent(EventType.STATE_ROOM_POWER_LEVELS, QueryStringValue.IsEmpty)?.content))

    suspend fun updateName(name: String) = sendStateEvent(EventType.STATE_ROOM_NAME, "", mapOf("name" to name))

    /**
     * Uploads the image and makes it the room's avatar.
     */
    suspend fun updateAvatar(avatarUri: Uri, fileName: String) {
        // fileName is not used in this stub, while the SDK's updateAvatar passes it along with the
        // upload.
        val mxc = room.session.uploadUri(avatarUri)
        sendStateEvent(EventType.STATE_ROOM_AVATAR, "", mapOf("url" to mxc))
    }

    suspend fun deleteAvatar() = sendStateEvent(EventType.STATE_ROOM_AVATAR, "", emptyMap())
}

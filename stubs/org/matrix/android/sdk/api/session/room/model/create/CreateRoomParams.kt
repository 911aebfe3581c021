// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.room.model.create

import android.net.Uri
import org.matrix.android.sdk.api.session.room.model.PowerLevelsContent
import org.matrix.android.sdk.api.session.room.model.RoomDirectoryVisibility
import org.matrix.android.sdk.api.session.room.model.RoomHistoryVisibility

/**
 * What a new room starts with. The avatar is a local image that is uploaded on creation.
 */
class CreateRoomParams {
    var name: String? = null
    var avatarUri: Uri? = null
    var invitedUserIds: MutableList<String> = mutableListOf()
    var preset: CreateRoomPreset? = null
    var visibility: RoomDirectoryVisibility? = null
    var historyVisibility: RoomHistoryVisibility? = null
    var isDirect: Boolean? = null
    var creationContent: MutableMap<String, Any> = mutableMapOf()
    var initialStates: MutableList<CreateRoomStateEvent> = mutableListOf()
    var powerLevelContentOverride: PowerLevelsContent? = null
}

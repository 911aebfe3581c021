/*
 * Groups a room id, read from the JSON key room_id, with optional messages and state events; all
 * default to null.
 */
package com.alvetec.data.data.model.response.mx

import com.squareup.moshi.Json
import org.matrix.android.sdk.api.session.events.model.Event

data class MxRoomInitialSyncResponse (

        @Json(name = "room_id")
        val roomId: String? = null,
        val messages: MxRoomInitialSyncMessages? = null,
        val state: List<Event>? = null,
)

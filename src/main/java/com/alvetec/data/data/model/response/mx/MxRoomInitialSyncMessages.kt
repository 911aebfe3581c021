/*
 * Holds an optional event list plus optional start and end strings.
 */
package com.alvetec.data.data.model.response.mx

import org.matrix.android.sdk.api.session.events.model.Event

data class MxRoomInitialSyncMessages(
    val chunk: List<Event>? = null,
    val start: String? = null,
    val end: String? = null,
)

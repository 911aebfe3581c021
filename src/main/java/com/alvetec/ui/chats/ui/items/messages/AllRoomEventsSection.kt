/*
 * Groupie Section tied to one Matrix room, which it looks up from the shared MxHolder session
 * once, at construction.
 */
package com.alvetec.ui.chats.ui.items.messages

import com.alvetec.ui.chats.mx.MxHolder
import com.xwray.groupie.Section
import kotlinx.coroutines.CoroutineScope
import org.matrix.android.sdk.api.session.getRoom
import org.matrix.android.sdk.api.session.room.Room

data class AllRoomEventsSection(
    val roomId: String,
    val viewModelScope: CoroutineScope,
    val errorHandler: CoroutineScope
) : Section() {

    /**
     * Construction throws IllegalStateException when there is no session or the room is unknown;
     * room stays outside equals.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val room: Room = checkNotNull(
        MxHolder.session?.getRoom(roomId)
    ) { "Logic error: can't find room" }
}

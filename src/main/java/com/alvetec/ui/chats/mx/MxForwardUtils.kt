/*
 * Copies a message into another room: it reads the source event, then sends that event's decrypted
 * type and content as a new event in the target room and returns the send's cancel handle.
 */
package com.alvetec.ui.chats.mx

import org.matrix.android.sdk.api.session.Session
import org.matrix.android.sdk.api.util.Cancelable

suspend fun Session.forwardMessage(
    sourceRoomId: String,
    eventId: String,
    targetRoomId: String
): Cancelable {
    val sourceEvent = eventService().getEvent(sourceRoomId, eventId)
    val targetRoom = roomService().getRoom(targetRoomId)
        ?: throw IllegalArgumentException("Target room not found: $targetRoomId")
    return targetRoom.sendService().sendEvent(
        eventType = sourceEvent.getClearType(),
        content = sourceEvent.getClearContent()
    )
}

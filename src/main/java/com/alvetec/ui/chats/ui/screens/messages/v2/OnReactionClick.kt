/*
 * Sends or removes one reaction on a message through the Matrix SDK room services, then calls
 * syncMatrix.
 */
package com.alvetec.ui.chats.ui.screens.messages.v2

import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.chats.ui.models.MessageData
import com.alvetec.ui.chats.ui.models.MessageReactionType
import org.matrix.android.sdk.api.session.room.getTimelineEvent

// Toggles the reaction: redacts the user's own reaction of this type if present, otherwise sends it.
internal suspend fun ChatMessagesV2Vm.reactToMessage(
    message: MessageData,
    reaction: MessageReactionType,
) {
    // Only a reaction the user set counts, so another user's reaction of the same type leads to
    // sending a new one.
    val mine = message.reactions.firstOrNull { it.reaction == reaction && it.isMySet }
    val existingReactionEventId = mine?.myReactionEventId

    if (existingReactionEventId != null) {
        val room = requireRoom()
        // The reaction event is looked up in the room timeline first. It is fetched from the
        // session's event service when the timeline lacks it.
        val event = room.getTimelineEvent(existingReactionEventId)?.root
            ?: MxHolder.requireSession().eventService().getEvent(requireRoomId(), existingReactionEventId)
        // Redacts with no reason given.
        room.sendService().redactEvent(event, null)
    } else {
        requireRoom().relationService()
            .sendReaction(targetEventId = message.eventId, reaction = reaction.key)
    }

    syncMatrix()
}

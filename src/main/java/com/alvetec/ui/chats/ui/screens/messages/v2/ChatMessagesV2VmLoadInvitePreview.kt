/*
 * Builds a read-only preview of an invited room from the result of MxHolder.fetchRoomInitialSync,
 * without paging a timeline. Member state events give the joined users, and name and avatar state
 * events give the header, with the cached room summary and then the room id as fallbacks. The
 * header is emitted to roomDataFlow first. Message events are then converted with reply lookups,
 * placed into allMessagesSection, and pushed through adapterOperationsFlow and chatStateFlow.
 */
package com.alvetec.ui.chats.ui.screens.messages.v2

import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.chats.mx.RoomHelper
import com.alvetec.ui.chats.ui.models.ChatRoomData
import com.alvetec.ui.chats.ui.models.MessageData
import org.matrix.android.sdk.api.session.events.model.EventType
import org.matrix.android.sdk.api.session.events.model.getRelationContent
import org.matrix.android.sdk.api.session.room.Room
import org.matrix.android.sdk.api.util.MatrixItem

/**
 * Loads a preview of the room for invites.
 * Uses the room's initial sync to get room data and recent messages.
 */
internal suspend fun ChatMessagesV2Vm.loadInvitePreviewData(roomId: String, room: Room?) {
    // A null sync result is turned into empty lists below, so the function still emits a header
    // and an Empty state.
    val initialSync = MxHolder.fetchRoomInitialSync(roomId)
    val rawEvents = initialSync?.messages?.chunk ?: emptyList()
    val stateEvents = initialSync?.state ?: emptyList()

    // Joined members from state events (m.room.member)
    val users = stateEvents
        .filter { it.type == "m.room.member" }
        .mapNotNull { stateEvent ->
            val userId = stateEvent.stateKey ?: stateEvent.senderId ?: return@mapNotNull null
            val content = stateEvent.content
            val membership = content?.get("membership") as? String
            // A member event without a membership field counts as joined; only an explicit
            // non-join value is skipped.
            if (membership != null && membership != "join") return@mapNotNull null
            val displayName = content?.get("displayname") as? String ?: userId
            val avatarUrl = content?.get("avatar_url") as? String
            MatrixItem.UserItem(userId, displayName, avatarUrl)
        }

    // Extract room info from state events + room summary
    val stateRoomName = stateEvents
        .firstOrNull { it.type == "m.room.name" }
        ?.content?.get("name") as? String
    val stateRoomAvatar = stateEvents
        .firstOrNull { it.type == "m.room.avatar" }
        ?.content?.get("url") as? String

    val roomSummary = room?.roomSummary()
    // With no cached summary the room is treated as a group chat.
    val isGroupChat = roomSummary?.isDirect != true
    var membersCount = roomSummary?.joinedMembersCount ?: 0

    // Display name: state > cached summary > raw roomId
    val displayName = stateRoomName ?: roomSummary?.displayName ?: roomId
    val avatarUrl = stateRoomAvatar ?: roomSummary?.avatarUrl

    // Status (like members count for groups)
    val status = if (isGroupChat) {
        // Prefer the number of joined members from state; otherwise the summary count, at least one
        val effectiveCount = if (users.isNotEmpty()) {
            users.size
        } else {
            // For example, a summary count of 0 with no member events shows a status for 1 member.
            maxOf(membersCount, 1)
        }
        membersCount = effectiveCount
        RoomHelper.getStatusFromMembersCount(membersCount)
    } else {
        // Direct chats keep whatever status is already shown, or "offline" if it is blank.
        roomDataFlow.value.status.ifBlank { "offline" }
    }

    roomDataFlow.emit(
        ChatRoomData(
            avatarUrl = avatarUrl?.trim() ?: "",
            name = displayName,
            status = status,
            isGroupChat = isGroupChat,
        )
    )

    if (rawEvents.isNotEmpty()) {
        // Use state-based users if available, otherwise derive from sender IDs
        val resolvedUsers = if (users.isNotEmpty()) {
            users
        } else {
            // Fallback users use the sender id as the display name and have no avatar; distinctBy
            // keeps one entry per sender.
            rawEvents.mapNotNull { event ->
                event.senderId?.let { MatrixItem.UserItem(it, it, null) }
            }.distinctBy { it.id }
        }

        // Events without an id cannot be reply targets, so they are left out of this lookup.
        val allEvents = rawEvents.filter { it.eventId != null }.associateBy { it.eventId!! }

        val myUserId = MxHolder.session?.myUserId
        val messages = rawEvents
            .filter { it.getClearType() == EventType.MESSAGE }
            .sortedBy { it.originServerTs ?: 0L }
            .mapNotNull { event ->
                val replyToEventId = event.getRelationContent()?.inReplyTo?.eventId
                val repliedEvent = replyToEventId?.let { allEvents[it] }
                MessageData.fromEvent(
                    myUserId,
                    event,
                    resolvedUsers,
                    emptyMap(),
                    mutableListOf(),
                    isGroupChat,
                    repliedEvent,
                )
            }

        // The section's users and group flag are set before setPreviewMessages, so the new items
        // are built with them.
        allMessagesSection.users = resolvedUsers
        allMessagesSection.isGroupChat = isGroupChat
        val newItems = allMessagesSection.setPreviewMessages(messages)
        adapterOperationsFlow.emit(AdapterOperation.ReplaceAllForPagination(newItems, false))
        chatStateFlow.emit(
            if (messages.isEmpty()) ChatMessagesState.Empty
            else ChatMessagesState.AllMessagesLoaded(messages.size)
        )
    } else {
        // An empty chunk still clears the adapter, so messages from an earlier load are not left
        // on screen.
        adapterOperationsFlow.emit(AdapterOperation.ReplaceAllForPagination(emptyList(), false))
        chatStateFlow.emit(ChatMessagesState.Empty)
    }
}

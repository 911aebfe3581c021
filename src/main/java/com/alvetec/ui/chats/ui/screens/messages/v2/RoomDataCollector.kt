package com.alvetec.ui.chats.ui.screens.messages.v2

import com.alvetec.ui.chats.ui.models.ChatRoomData

/**
 * Stores the latest room data in the fragment.
 */
internal class RoomDataCollector(
    private val fragment: ChatMessagesV2Fragment
) {
    suspend operator fun invoke(data: ChatRoomData) {
        // This only stores the data; nothing is redrawn here.
        fragment.setRoomData(data)
    }
}

package com.alvetec.ui.chats.ui.screens.messages.v2

import kotlinx.coroutines.flow.FlowCollector

/**
 * Refreshes the room header when an updated roomId matches the currently opened room.
 */
internal class RoomIdUpdateCollector(
    private val vm: ChatMessagesV2Vm
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val currentRoomId = vm.roomIdArg
        // Updates for other rooms, or arriving before a room id is set, are ignored.
        if (currentRoomId == null || value != currentRoomId) return
        vm.refreshRoomHeaderWithRetry()
    }
}

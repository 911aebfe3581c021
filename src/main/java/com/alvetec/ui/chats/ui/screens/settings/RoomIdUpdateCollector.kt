/*
 * Collects room id updates and refreshes the chat settings screen when an update names the room
 * currently shown.
 */
package com.alvetec.ui.chats.ui.screens.settings

import kotlinx.coroutines.flow.FlowCollector

class RoomIdUpdateCollector(
    private val chatSettingsVm: ChatSettingsVm,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Only react to updates for the room currently shown
        chatSettingsVm.roomIdArg.takeIf { value == it } ?: return
        chatSettingsVm.reloadChatHeaderWithRetry()
        // Only non-personal chats also run the members tab handler; personal chats just reload the
        // header.
        if (!chatSettingsVm.chatDataFlow.value.isPersonal){
            chatSettingsVm.onMembersTabClick()
        }
    }
}

package com.alvetec.ui.chats.ui.screens.messages.v2

import com.alvetec.ui.chats.ui.models.ChatInputState

/**
 * Stores the latest input state in the fragment.
 */
internal class InputStateCollector(
    private val fragment: ChatMessagesV2Fragment
) {
    suspend operator fun invoke(state: ChatInputState) {
        // This only stores the state; nothing is redrawn here.
        fragment.setInputState(state)
    }
}

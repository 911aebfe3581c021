/*
 * Holds what is typed in the chat input: optional text, attachment UUIDs and an optional link
 * preview.
 */
package com.alvetec.ui.chats.ui.models

import com.alvetec.domain.domain.model.posts.Link
import java.util.UUID

data class ChatInputData(val text: String?, val attachments: List<UUID>, val linkPreview: Link? = null) {
    companion object {
        /**
         * Null text, an empty attachment list and the default null link preview.
         */
        fun empty(): ChatInputData {
            return ChatInputData(null, listOf())
        }
    }
}

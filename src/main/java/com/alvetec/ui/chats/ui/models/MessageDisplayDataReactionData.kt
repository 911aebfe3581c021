/*
 * Pairs one reaction type with its count, an isMy flag and up to three avatar strings, only the
 * first non-null.
 */
package com.alvetec.ui.chats.ui.models

data class MessageDisplayDataReactionData(
    val reaction: MessageReactionType,
    val count: Int,
    val isMy: Boolean,
    val author1AvatarUr: String,
    val author2AvatarUr: String?,
    val author3AvatarUr: String?
)

/*
 * Holds what a reply shows of the quoted message: its author name, its text and repliedEventId.
 */
package com.alvetec.ui.chats.ui.models

data class MessageDisplayDataReplyData(
    val authorName: String,
    val message: String,
    val repliedEventId: String
)

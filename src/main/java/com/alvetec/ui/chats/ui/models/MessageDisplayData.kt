/*
 * Bundles what one chat message is rendered from: author, text, time, read and edit flags,
 * reactions, an album list, and an optional reply, forward, post and link preview.
 */
package com.alvetec.ui.chats.ui.models

import com.alvetec.ui.chats.mx.MxMessagePostData
import com.alvetec.ui.chats.mx.classes.MxMsgForwardData

/**
 * Only oldData is a var and can be reassigned after construction; linkPreview defaults to null
 * when omitted.
 */
data class MessageDisplayData(
    val eventId: String,
    val isMyMessage: Boolean,
    val isGroupMessage: Boolean,
    val author: MessageDisplayAuthorData,
    val isHidden: Boolean,
    val text: String,
    val time: String,
    val isRead: Boolean,
    val reactions: List<MessageDisplayDataReactionData>,
    val reply: MessageDisplayDataReplyData?,
    val forward: MxMsgForwardData?,
    val album: List<MxContentAlbumItem>,
    val post: MxMessagePostData?,
    var oldData: MessageData,
    val isEdited: Boolean,
    val linkPreview: MessageLinkPreviewData? = null,
)

/*
 * Groups one reaction on a message: whether the user set it, the user's reaction event id, which
 * may be null, its authors and a count.
 */
package com.alvetec.ui.chats.ui.models

import org.matrix.android.sdk.api.session.room.sender.SenderInfo

data class MessageDataReactionData(
    val reaction: MessageReactionType,
    val isMySet: Boolean,
    val myReactionEventId: String?,
    val authors: List<SenderInfo>,
    val reactionsCount: Int
)

/*
 * Links a reaction sender's info to the event id of that reaction.
 */
package com.alvetec.ui.chats.ui.models

import org.matrix.android.sdk.api.session.room.sender.SenderInfo

data class ReactionSender (
    val senderInfo: SenderInfo,
    val reactionEventId: String
)

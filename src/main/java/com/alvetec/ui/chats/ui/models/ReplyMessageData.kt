/*
 * Groups a message event with the event it replies to, which may be null.
 */
package com.alvetec.ui.chats.ui.models

import org.matrix.android.sdk.api.session.events.model.Event

data class ReplyMessageData(
    val eventId: String,
    val repliedEvent: Event?,
    val messageEvent: Event
)

/*
 * Pairs a room summary with a matching event and its sender.
 */
package com.alvetec.ui.chats.mx

import org.matrix.android.sdk.api.session.room.model.RoomSummary
import org.matrix.android.sdk.api.session.search.EventAndSender

data class MessageSearchResult(val roomSummary: RoomSummary, val eventAndSender: EventAndSender)

/*
 * Parcelable bundle of a message's sender, body, source room and event IDs plus a target room,
 * passed between screens as arguments.
 */
package com.alvetec.ui.chats.ui.screens.messages

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ForwardMessageArgs(
    val originalSenderId: String,
    val originalSenderName: String,
    val originalBody: String,
    val originalRoomId: String,
    val originalEventId: String,
    val targetRoomId: String,
) : Parcelable

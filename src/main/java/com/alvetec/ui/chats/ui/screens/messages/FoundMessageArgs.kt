/*
 * Parcelable event ID with its preview text, passed as screen arguments for a found message.
 */
package com.alvetec.ui.chats.ui.screens.messages

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FoundMessageArgs(
    val eventId: String,
    val previewText: String
) : Parcelable

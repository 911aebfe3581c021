/*
 * Holds a media item list, decoded by a Moshi-generated JSON adapter.
 */
package com.alvetec.ui.chats.mx.classes

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MxChatMediaResponse(
    val items: List<MxChatMediaItem>
)

/*
 * Holds a message type and body together with its parsed album items.
 */
package com.alvetec.ui.chats.ui.models

data class MxContentWithAlbum(
    val msgtype: String,
    val album: List<MxContentAlbumItem>,
    val body: String
)

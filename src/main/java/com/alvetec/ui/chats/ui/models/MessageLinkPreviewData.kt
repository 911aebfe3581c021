/*
 * Holds a link preview's url and title, plus an optional roomId that defaults to null.
 */
package com.alvetec.ui.chats.ui.models

data class MessageLinkPreviewData(
    val url: String,
    val title: String,
    val roomId: String? = null,
)

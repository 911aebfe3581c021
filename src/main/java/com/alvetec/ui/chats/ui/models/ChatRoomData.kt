/*
 * Holds a chat room's avatar URL, name, status text and group flag.
 */
package com.alvetec.ui.chats.ui.models

data class ChatRoomData(
    val avatarUrl: String,
    val name: String,
    val status: String,
    val isGroupChat: Boolean
)

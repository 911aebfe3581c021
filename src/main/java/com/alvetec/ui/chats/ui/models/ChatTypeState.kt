/*
 * State of one chat category entry: its type, badge number and selection.
 */
package com.alvetec.ui.chats.ui.models

data class ChatTypeState(
    val type: ChatPreviewType,
    val badge: Int,
    val isSelected: Boolean
)

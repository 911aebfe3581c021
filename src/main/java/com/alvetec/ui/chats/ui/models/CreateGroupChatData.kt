/*
 * Input for creating a group chat: a name and an avatar image, which may be null.
 */
package com.alvetec.ui.chats.ui.models

import com.alvetec.ui.activity.picker.media.ImageDto

data class CreateGroupChatData(
    val avatarDto: ImageDto?,
    val name: String,
)

/*
 * Models the group avatar area as one of four cases: loading, nothing chosen, an avatar URL
 * string, or a locally picked image.
 */
package com.alvetec.ui.chats.ui.screens.create.group.details

import com.alvetec.ui.activity.picker.media.ImageDto

sealed class ChatAvatarState {
    data class Loading(val isLoading: Boolean): ChatAvatarState()
    data object NotSelected: ChatAvatarState()
    data class SetMx(val avatarUrl: String): ChatAvatarState()
    data class SetLocal(val avatarDto: ImageDto): ChatAvatarState()
}

/*
 * Holds a channel avatar as either an image URL or, without an avatar, a thumbnail URL.
 */
package com.alvetec.ui.fragment.redesign.channel.edit.avatar

sealed class ChannelAvatarState {
    data class Avatar(val imageUrl: String) : ChannelAvatarState()
    data class NoAvatar(val thumbUrl: String) : ChannelAvatarState()
}

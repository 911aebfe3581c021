/*
 * Holds a channel cover as either an image URL or the single, data-free NoCover state.
 */
package com.alvetec.ui.fragment.redesign.channel.edit.avatar

sealed class ChannelCoverState {
    data class Cover(val imageUrl: String) : ChannelCoverState()
    object NoCover : ChannelCoverState()
}

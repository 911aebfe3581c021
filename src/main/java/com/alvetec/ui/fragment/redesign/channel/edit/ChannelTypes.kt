package com.alvetec.ui.fragment.redesign.channel.edit

/**
 * View types of the channel rows of the channel edit screen.
 */
object ChannelTypes {
    /** The large channel row at the top of the screen. */
    const val BIG_CHANNEL_VIEW_TYPE = 1
}

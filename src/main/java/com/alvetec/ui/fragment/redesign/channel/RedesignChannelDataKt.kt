/*
 * Maps a domain Author to channel header data, choosing the cover state and the menu resource from
 * the isMyChannel flag.
 */
@file:JvmName("RedesignChannelDataKt")

package com.alvetec.ui.fragment.redesign.channel

import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.resources.AppResources

fun Author.toRedesignChannelData(isMyChannel: Boolean, appResources: AppResources) =
    RedesignChannelData(
        isMyChannel = isMyChannel,
        name = canonicalName,
        authorName = getAuthorName(),
        nickName = "@$slug",
        picture = picture,
        // A cover is shown only when it has an id
        coverState = cover?.takeIf { it.id != null }?.let { RedesignChannelDataCoverState.ShowCover(it) }
            ?: if (isMyChannel) {
                // With no usable cover, the flag picks the fallback: a null cover with isMyChannel
                // true gives ShowAddCover, and with false gives NotShow.
                RedesignChannelDataCoverState.ShowAddCover
            } else {
                RedesignChannelDataCoverState.NotShow
            },
        menuId = if (isMyChannel) R.menu.menu_redesign_channel_my else R.menu.menu_redesign_channel_another
    )

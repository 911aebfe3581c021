package com.alvetec.ui.chats.ui.screens.messages.v2

import com.alvetec.domain.models.MotoMedia
import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.chats.ui.models.MxContentAlbumItem

/**
 * Helper class to open all messages gallery
 */
internal class AllMessagesGalleryOpener(
    private val vm: ChatMessagesV2Vm,
    private val album: List<MxContentAlbumItem>,
    private val position: Int
) {
    fun open() {
        // Items with no full URL are left out of the gallery list, and position is shifted
        // to match the shorter list.
        val motoMedia = album.mapNotNull { item ->
            val fullUrl = MxHolder.convertToFullUrl(item.url)
            fullUrl?.let { MotoMedia.Image.fromUrl(it) }
        }
        val galleryPosition = album.take(position).count { MxHolder.convertToFullUrl(it.url) != null }
        vm.appNavigator.onMotoGalleryItemClicked(
            motoMedia,
            galleryPosition
        )
    }
}

package com.alvetec.ui.chats.mx.classes

import com.alvetec.ui.chats.ui.models.MxContentAlbumItem

data class MxChatMediaItem(
    val mxc_uri: String, // "mxc://..."
    val media_type: String,
    val mimetype: String?,
    val event_id: String,
    val size: Long?,
    val ts: Long
) {
    companion object {
        /**
         * MxContentAlbumItem'ı MxChatMediaItem'a dönüştürür
         * @param albumItem MxContentAlbumItem'ı
         * @param eventId Orijinal mesajın event ID'si
         * @param originServerTs Orijinal mesajın timestamp'i
         */
        fun fromMxContentAlbumItem(
            albumItem: MxContentAlbumItem, 
            eventId: String?, 
            originServerTs: Long?
        ): MxChatMediaItem {
            // A null eventId becomes an empty string and a null timestamp becomes 0, so missing
            // values look like real ones. Size is always null.
            return MxChatMediaItem(
                mxc_uri = albumItem.url,
                media_type = "image",  // Varsayılan olarak görsel kabul ediliyor
                mimetype = "image/*",
                event_id = eventId ?: "",
                size = null,
                ts = originServerTs ?: 0L
            )
        }
    }
}

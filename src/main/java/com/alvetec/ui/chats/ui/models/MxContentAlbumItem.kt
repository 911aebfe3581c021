/*
 * Builds lists of album items (a url plus a media type) from raw event content maps.
 * fromEventImageContent wraps one image's content uri and mimetype in a one-item list.
 * fromEventContent reads the "album" list and passes each entry to fromMap.
 */
package com.alvetec.ui.chats.ui.models

import android.util.Log

data class MxContentAlbumItem(val url: String, val media_type:String) {
    companion object {

        fun fromEventImageContent(eventContent: Map<String, @JvmSuppressWildcards Any>): List<MxContentAlbumItem> {
            // A missing or mistyped url field gives an empty url rather than dropping the item.
            val url = (eventContent["url"] as? Map<*, *>)?.get("content_uri") as? String  ?: ""
            var media_type = (eventContent["info"] as? Map<*, *>)?.get("mimetype") as? String
            if (media_type == null) media_type = ""
            return listOf(MxContentAlbumItem(url,  media_type))
        }

        fun fromEventContent(eventContent: Map<String, @JvmSuppressWildcards Any>): List<MxContentAlbumItem> {
            // A missing or non-list "album" gives an empty list.
            val albumRawList = eventContent["album"] as? List<*> ?: return emptyList()
            // Entries that are not maps or have no url are skipped
            return albumRawList.mapNotNull { item ->
                (item as? Map<String, Any?>)?.let { fromMap(it) }
            }
        }

        fun fromMap(map: Map<String, Any?>): MxContentAlbumItem? {
            Log.d("APP_TAG", "fromMap: MxContentAlbumItem fromMap map " + map)
            // The url is either a plain string or an object holding "content_uri"
            var url = map["url"] as? String ?: (map["url"] as? Map<*, *>)?.get("content_uri") as? String
            Log.d("APP_TAG", "fromMap: MxContentAlbumItem fromMap url " + url)
            // A missing media type becomes "parsing_error" instead of rejecting the entry, so only
            // a missing url returns null.
            val media_type = map["media_type"] as? String ?: "parsing_error"
            return url?.let { MxContentAlbumItem(it, media_type) }
        }
    }
}

/*
 * Maps a response TusMediaItemData to the domain TusMedia and fills gaps from the URL. An explicit
 * media_type or filetype wins; otherwise the text after the URL's last dot picks the type and the
 * MIME string.
 */
@file:JvmName("TusMediaItemKt")

package com.alvetec.data.data.model.response.media

import com.alvetec.data.data.api.utils.service.BackendHost
import com.alvetec.domain.domain.model.media.MediaType
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.model.media.toMediaType

fun TusMediaItemData.toTusMedia(): TusMedia {
    // A URL ending in "clip.MOV" gives "MOV", a URL with no dot yields the whole URL, and a null
    // URL gives an empty string.
    val fileExt: String = url?.split(".")?.lastOrNull() ?: ""
    val type: MediaType = media_type?.let { it.toMediaType() } ?: when (fileExt) {
        "jpg", "jpeg", "png", "bmp",
        "JPG", "JPEG" -> MediaType.IMAGE

        "mp4", "mov",
        "MP4", "MOV" -> MediaType.VIDEO

        else -> MediaType.UNKNOWN
    }
    // The extension keeps its case, so "JPG" gives "image/JPG".
    val mimeType: String = filetype ?: when (fileExt) {
        "jpg", "jpeg", "png", "bmp",
        "JPG", "JPEG" -> "image/$fileExt"

        "mp4", "mov",
        "MP4", "MOV" -> "video/$fileExt"

        else -> "unknown/$fileExt"
    }

    return TusMedia(
        id = id,
        media_type = type,
        url = url ?: "",
        url_domain = url_domain ?: BackendHost.url("https://testing-images.example"),
        filetype = mimeType,
        filename = filename,
        width = width ?: 0.0,
        height = height ?: 0.0,
        image_big = if (image_big.isNullOrBlank()) url else image_big,
        image_medium = if (image_medium.isNullOrBlank()) url else image_medium,
        image_small = if (image_small.isNullOrBlank()) url else image_small,
        order = order,
        default = default,
    )
}

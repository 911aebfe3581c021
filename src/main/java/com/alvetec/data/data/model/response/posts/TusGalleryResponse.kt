/*
 * Gallery block of a post, tagged PostContentType.GALLERY: id and media list may be null, and
 * order must be a non-null string.
 */
package com.alvetec.data.data.model.response.posts

import com.alvetec.data.data.model.response.media.TusMediaItem
import com.alvetec.domain.domain.model.posts.PostContentType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TusGalleryResponse(
    val id: Int?,
    val order: String,
    val gallery: List<TusMediaItem>?,
) : PostTusContentResponse(PostContentType.GALLERY)

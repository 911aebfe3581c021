/*
 * A gallery block in a post, tagged with the type "gallery" and placed by order.
 */
package com.alvetec.data.data.model.requests.post

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostItemGalleryBlockRequest(
    val gallery: List<PostItemGalleryBlockRequestItem>,
    val order: Int,
) : PostItemRequest("gallery")

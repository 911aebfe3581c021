/*
 * Text block of a post, tagged PostContentType.TEXT: order, text and links are all required, and
 * only id may be null.
 */
package com.alvetec.data.data.model.response.posts

import com.alvetec.domain.domain.model.posts.PostContentType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TusTextContentResponse(
    val id: Int?,
    val order: String,
    val text: String,
    val links: List<ParagraphLinkResponse>,
) : PostTusContentResponse(PostContentType.TEXT)

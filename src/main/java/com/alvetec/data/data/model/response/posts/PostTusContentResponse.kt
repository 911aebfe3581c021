/*
 * Common base for post content blocks, carrying the block type read from "type".
 */
package com.alvetec.data.data.model.response.posts

import com.alvetec.domain.domain.model.posts.PostContentType
import com.squareup.moshi.Json

sealed class PostTusContentResponse(
    @Json(name = "type") val contentType: PostContentType,
)

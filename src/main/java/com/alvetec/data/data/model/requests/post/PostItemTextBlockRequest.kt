/*
 * A text block in a post, with type "text" and its position given by order.
 */
package com.alvetec.data.data.model.requests.post

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostItemTextBlockRequest(
    val text: String,
    val order: Int,
) : PostItemRequest("text")

package com.alvetec.data.data.model.requests.comments

import com.squareup.moshi.JsonClass

/**
 * The new text of an edited comment.
 */
@JsonClass(generateAdapter = true)
data class CommentUpdateRequest(
    val body: String
)

/*
 * Comment payload whose snake_case JSON keys are mapped to properties through @Json. It holds a
 * nested author and an optional replyTo comment of the same type, so replies can nest to any
 * depth. It satisfies BaseItemResponse through its integer id.
 */
package com.alvetec.data.data.model.response.comments

import com.alvetec.data.data.model.response.authors.AuthorResponse
import com.alvetec.data.data.model.response.base.BaseItemResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CommentResponse(
    override val id: Int,
    val body: String,
    @Json(name = "created_at") val createAt: String,
    val author: AuthorResponse,
    val rating: Int,
    @Json(name = "has_like") val hasLike: Boolean,
    @Json(name = "has_dislike") val hasDislike: Boolean,
    @Json(name = "can_remove") val canRemove: Boolean,
    @Json(name = "can_update") val canUpdate: Boolean,
    @Json(name = "count_replies") val repliesCount: Int,
    @Json(name = "reply_to") val replyTo: CommentResponse?
) : BaseItemResponse

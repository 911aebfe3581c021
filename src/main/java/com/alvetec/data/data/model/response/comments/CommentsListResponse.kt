/*
 * Paged comment list satisfying BaseListResponse. It narrows items to CommentResponse, which the
 * read-only List type allows, and reads current_page and last_page from snake_case keys.
 */
package com.alvetec.data.data.model.response.comments

import com.alvetec.data.data.model.response.base.BaseListResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CommentsListResponse(
    override val items: List<CommentResponse>,
    @Json(name = "current_page") override val currentPage: Int,
    @Json(name = "last_page") override val lastPage: Int,
    override val total: Int,
    override val count: Int
) : BaseListResponse

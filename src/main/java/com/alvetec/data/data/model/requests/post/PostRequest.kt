/*
 * Request body for a post, with author, type, items and optional fields; draft defaults to false,
 * and several nullable fields carry @SerializeNulls.
 */
package com.alvetec.data.data.model.requests.post

import com.alvetec.data.data.model.requests.base.SerializeNulls
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostRequest(
    val author: String?,
    @SerializeNulls val title: String?,
    val type: String,
    @SerializeNulls val announce: String?,
    @SerializeNulls val tags: List<String>?,
    val draft: Boolean = false,
    val items: List<PostItemRequest>,
    @SerializeNulls val link: Int?,
    @SerializeNulls val category: Int?
)

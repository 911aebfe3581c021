/*
 * Holds one page of posts plus paging numbers. It implements BaseListResponse, and "current_page"
 * and "last_page" map onto camel-case properties.
 */
package com.alvetec.data.data.model.response.posts

import com.alvetec.data.data.model.response.base.BaseListResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostsListResponse(
    override val items: List<PostResponse>,
    @Json(name = "current_page")
    override val currentPage: Int,
    @Json(name = "last_page")
    override val lastPage: Int,
    override val total: Int,
    override val count: Int,
) : BaseListResponse

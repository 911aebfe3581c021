/*
 * Moshi-parsed general profile data for an author: cover, pinned posts and channels, description
 * and categories.
 */
package com.alvetec.data.data.model.response.authors

import com.alvetec.data.data.model.response.handbook.HandbookCategoryResponse
import com.alvetec.data.data.model.response.media.TusMediaItemData
import com.alvetec.data.data.model.response.posts.PostResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Under the generated adapter, a missing or null value for any of the three list fields fails
 * parsing, while cover and description may be absent.
 */
@JsonClass(generateAdapter = true)
data class AuthorGeneralInfoResponse(
    val cover: TusMediaItemData?,
    @Json(name = "pinned_posts") val pinnedPosts: List<PostResponse>,
    @Json(name = "pinned_channels") val pinnedChannels: List<AuthorResponse>,
    val description: String?,
    val categories: List<HandbookCategoryResponse>,
)

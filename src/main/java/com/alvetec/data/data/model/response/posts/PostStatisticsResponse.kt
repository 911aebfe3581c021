/*
 * Holds the seven integer counters of a post's statistics as they arrive in JSON.
 */
package com.alvetec.data.data.model.response.posts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostStatisticsResponse(
    val views: Int,
    val likes: Int,
    val dislikes: Int,
    val rating: Int,
    val reposts: Int,
    val tags: Int,
    val comments: Int,
)

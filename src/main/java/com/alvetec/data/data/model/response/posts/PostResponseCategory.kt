/*
 * Category of a post read by Moshi, where only description may be missing or null.
 */
package com.alvetec.data.data.model.response.posts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostResponseCategory(
    val id: Long,
    val name: String,
    val slug: String,
    val target: String,
    val description: String?
)

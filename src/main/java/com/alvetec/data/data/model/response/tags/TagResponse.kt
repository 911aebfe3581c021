/*
 * Holds one tag: its id, its name, and its post count read from count_posts.
 */
package com.alvetec.data.data.model.response.tags

import com.alvetec.data.data.model.response.base.BaseItemResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagResponse(
    override val id: Int,
    val name : String,
    @Json(name ="count_posts") val postsCount : Int
): BaseItemResponse

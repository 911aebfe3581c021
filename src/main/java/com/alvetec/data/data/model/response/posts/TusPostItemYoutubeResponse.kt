/*
 * YouTube block of a post, tagged PostContentType.YOUTUBE: id and order are nullable numbers, and
 * the youtube payload is required.
 */
package com.alvetec.data.data.model.response.posts

import com.alvetec.domain.domain.model.posts.PostContentType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TusPostItemYoutubeResponse(
    val id: Int?,
    val order: Int?,
    val youtube: YoutubePostItemResponse
) : PostTusContentResponse(PostContentType.YOUTUBE)

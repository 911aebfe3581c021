/*
 * An item request holding an order and a YoutubePostItem, passing "youtube" to PostItemRequest.
 */
package com.alvetec.data.data.model.requests.post

import com.alvetec.domain.domain.model.posts.YoutubePostItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostItemYoutubeRequest(val order: Int, val youtube: YoutubePostItem) : PostItemRequest("youtube")

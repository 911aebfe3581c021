/*
 * Payload of a YouTube block: url, title, numeric duration and cover media, all required.
 */
package com.alvetec.data.data.model.response.posts

import com.alvetec.data.data.model.response.media.TusMediaItemData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class YoutubePostItemResponse(
    val url: String,
    val title: String,
    val duration: Int,
    val cover: TusMediaItemData,
)

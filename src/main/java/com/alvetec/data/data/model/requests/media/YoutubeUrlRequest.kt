/*
 * Request body holding a single link string under the key link.
 */
package com.alvetec.data.data.model.requests.media

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class YoutubeUrlRequest(
    val link: String
)

/*
 * Gallery payload whose JSON key audio maps to audios; either list may be absent or null.
 */
package com.alvetec.data.data.model.response.media

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GalleryResponse(
    @Json(name = "audio") val audios: List<AudioResponse>?,
    val media: List<TusMediaItemData>?
)

/*
 * Holds one media entry read from JSON, mapping snake_case keys such as mime_type and
 * link_thumbnail_big onto properties. Only id has a default, -1, which is used when the key is
 * absent; every other field may be null.
 */
package com.alvetec.data.data.model.response.media

import com.alvetec.data.data.api.utils.adapters.NullToDefaultInt
import com.alvetec.data.data.model.response.base.BaseItemResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaResponse(
    @NullToDefaultInt
    override val id: Int = -1,
    @Json(name = "mime_type") val mimeType: String?,
    val type: String?,
    val link: String?,
    val width: Float?,
    val height: Float?,
    @Json(name = "link_thumbnail_big") val thumbnailBig: String?,
    @Json(name = "link_thumbnail_medium") val thumbnailMedium: String?,
    @Json(name = "link_thumbnail_small") val thumbnailSmall: String?,
    val size: Long?
) : BaseItemResponse

/*
 * Holds one audio item as read from JSON, with the wire key mime_type mapped to mimeType; every
 * field is required and non-null.
 */
package com.alvetec.data.data.model.response.media

import com.alvetec.data.data.model.response.base.BaseItemResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioResponse(
    override val id: Int,
    @Json(name = "mime_type") val mimeType: String,
    val type: String,
    val link: String,
    val duration: Long
) : BaseItemResponse

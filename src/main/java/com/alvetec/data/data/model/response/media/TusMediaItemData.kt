/*
 * Describes a media file as read from JSON: image links in three sizes, file details, dimensions,
 * ordering and a default flag. Field names match the JSON keys directly, and every field may be
 * null.
 */
package com.alvetec.data.data.model.response.media

import com.alvetec.data.data.model.response.base.BaseItemStringIdResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TusMediaItemData(
    override val id: String?,
    val image_big: String?,
    val image_medium: String?,
    val image_small: String?,
    val size: Int?,
    val filetype: String?,
    val filename: String?,
    val url: String?,
    val url_domain: String?,
    val height: Double?,
    val width: Double?,
    val media_type: String?,
    val order: Int?,
    val default: Boolean?
) : BaseItemStringIdResponse

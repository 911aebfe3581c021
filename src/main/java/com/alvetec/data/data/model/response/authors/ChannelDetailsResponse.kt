/*
 * Holds a channel's details read from JSON, where count_staff maps to staffCount and every other
 * key matches its property name; picture, series, show_make_open_popup and
 * reset_password_after_days may be null.
 */
package com.alvetec.data.data.model.response.authors

import com.alvetec.data.data.model.response.media.TusMediaItemData
import com.alvetec.domain.domain.model.channels.Series
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelDetailsResponse(
    val type: String,
    val name: String,
    val slug: String,
    val owner_slug: String,
    @Json(name = "count_staff") val staffCount: Int,
    val picture: TusMediaItemData?,
    val series: List<Series>?,
    val is_vendor: Boolean,
    val show_make_open_popup: Boolean?,
    val reset_password_after_days: Int?
)

/*
 * Pairs a string id with optional TusMediaItemData, both read from JSON by Moshi.
 */
package com.alvetec.data.data.model.response.media

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TusMediaItem(
    val id: String,
    val data: TusMediaItemData?
)

/*
 * Holds an interaction poster decoded from JSON; isSubscribe, read from the is_subscribe key, is
 * the only nullable property.
 */
package com.alvetec.data.data.model.response.interactions

import com.alvetec.data.data.model.response.media.MediaResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InteractionPosterResponse(
    val id: Int,
    val type: String,
    val name: String,
    val picture: MediaResponse,
    @Json(name = "is_subscribe")
    val isSubscribe: Boolean?,
    val slug: String
)

/*
 * Series payload with an integer id and name, using a Moshi-generated adapter.
 */
package com.alvetec.data.data.model.response.channels

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeriesResponse(
    val id: Int,
    val name: String
)

/*
 * Models a Euro NCAP score set whose six fields, the overall rating, four area scores and year,
 * are all optional and default to null when absent.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatalogEuroNcapResponse(
    val rating: Int? = null,
    @Json(name = "adult_occupant") val adultOccupant: Int? = null,
    @Json(name = "child_occupant") val childOccupant: Int? = null,
    @Json(name = "vulnerable_road_users") val vulnerableRoadUsers: Int? = null,
    @Json(name = "safety_assist") val safetyAssist: Int? = null,
    val year: Int? = null,
)

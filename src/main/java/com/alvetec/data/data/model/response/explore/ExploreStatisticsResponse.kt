/*
 * Carries the explore statistics counts, each defaulting to 0 when its key is absent from the
 * JSON.
 */
package com.alvetec.data.data.model.response.explore

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExploreStatisticsResponse(
    @Json(name = "total_logbooks")
    val totalLogbooks: Int = 0,
    @Json(name = "total_makes")
    val totalMakes: Int = 0,
    @Json(name = "total_countries")
    val totalCountries: Int = 0
)

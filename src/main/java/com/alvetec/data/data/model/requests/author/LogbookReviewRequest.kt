/*
 * Holds four integer ratings. vehicleHandling travels in JSON as "vehicle_handling", and the
 * others use their own names.
 */
package com.alvetec.data.data.model.requests.author

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class LogbookReviewRequest(
    val comfort: Int,
    val reliability: Int,
    val profitability: Int,
    @Json(name = "vehicle_handling") val vehicleHandling: Int,
)

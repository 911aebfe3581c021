/*
 * Holds owner ratings decoded from JSON by Moshi; every score is optional, so absent keys leave it
 * null.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatalogOwnerRatingResponse(
    val comfort: Double? = null,
    val reliability: Double? = null,
    val profitability: Double? = null,
    @Json(name = "vehicle_handling") val vehicleHandling: Double? = null,
    val common: Double? = null,
)

/*
 * Moshi-serialized request body carrying one optional vehicle type under the JSON key
 * vehicle_type.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatalogMmgSubscriptionBody(
    @Json(name = "vehicle_type")
    val vehicleType: String? = null,
)

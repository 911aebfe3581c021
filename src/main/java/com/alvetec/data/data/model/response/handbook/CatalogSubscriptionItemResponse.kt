/*
 * Holds one catalog subscription entry: type is required and has no default, while make, model,
 * generation, vehicle_type and subscribed may be absent from the JSON and then become null.
 */
package com.alvetec.data.data.model.response.handbook

import com.alvetec.domain.repositories.catalog.CatalogGenerationResponse
import com.alvetec.domain.repositories.catalog.CatalogMakeResponse
import com.alvetec.domain.repositories.catalog.CatalogModelResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatalogSubscriptionItemResponse(
    val type: String,
    val make: CatalogMakeResponse? = null,
    val model: CatalogModelResponse? = null,
    val generation: CatalogGenerationResponse? = null,
    @Json(name = "vehicle_type") val vehicleType: String? = null,
    val subscribed: Boolean? = null,
)

package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An absent section parses as null, which stays distinct from an empty list sent by the server.
 */
@JsonClass(generateAdapter = true)
data class CatalogStatisticsResponse(
    @Json(name = "geography_of_owners") val geographyOfOwners: List<CatalogStatRowResponse>? = null,
    @Json(name = "top_of_engines") val topOfEngines: List<CatalogStatRowResponse>? = null,
    @Json(name = "top_of_models") val topOfModels: List<CatalogStatRowResponse>? = null,
    @Json(name = "top_of_generations") val topOfGenerations: List<CatalogStatRowResponse>? = null,
)

/*
 * Decodes four catalog statistic lists and converts them to domain CatalogStatistics, turning
 * every row into a CatalogStatRow through toCatalogStatRow.
 */
package com.alvetec.data.data.model.response.handbook

import com.alvetec.domain.repositories.catalog.CatalogStatRow
import com.alvetec.domain.repositories.catalog.CatalogStatistics
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each list is nullable and defaults to null, so a response missing any of these keys still
 * decodes.
 */
@JsonClass(generateAdapter = true)
data class CatalogStatisticsResponse(
    @Json(name = "geography_of_owners") val geographyOfOwners: List<CatalogStatRowResponse>? = null,
    @Json(name = "top_of_engines") val topOfEngines: List<CatalogStatRowResponse>? = null,
    @Json(name = "top_of_models") val topOfModels: List<CatalogStatRowResponse>? = null,
    @Json(name = "top_of_generations") val topOfGenerations: List<CatalogStatRowResponse>? = null,
)

/**
 * A null list becomes an empty one, so the domain object never holds null lists; for example, an
 * absent top_of_engines yields an empty topOfEngines.
 */
fun CatalogStatisticsResponse.toCatalogStatistics(): CatalogStatistics = CatalogStatistics(
    geographyOfOwners = (geographyOfOwners ?: emptyList()).map { it.toCatalogStatRow() },
    topOfEngines = (topOfEngines ?: emptyList()).map { it.toCatalogStatRow() },
    topOfModels = (topOfModels ?: emptyList()).map { it.toCatalogStatRow() },
    topOfGenerations = (topOfGenerations ?: emptyList()).map { it.toCatalogStatRow() },
)

fun CatalogStatRowResponse.toCatalogStatRow(): CatalogStatRow = CatalogStatRow(
    name = name,
    percent = percent,
)

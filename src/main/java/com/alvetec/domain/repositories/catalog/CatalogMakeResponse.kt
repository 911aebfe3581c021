/*
 * Moshi-parsed catalog make; toCatalogMake turns a missing info list into an empty list and a
 * missing subscribed flag into false.
 */
package com.alvetec.domain.repositories.catalog

import com.alvetec.data.data.model.response.handbook.CatalogStatisticsResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatalogMakeResponse(
    val id: Long,
    val name: String,
    val slug: String,
    val info: List<CatalogInfoResponse>?,
    val about: String?,
    val statistics: CatalogStatisticsResponse? = null,
    val subscribed: Boolean? = null
)

/*
 * Holds one catalog model read from JSON; id, name and slug are required, and statistics and
 * subscribed default to null.
 */
package com.alvetec.domain.repositories.catalog

import com.alvetec.data.data.model.response.handbook.CatalogStatisticsResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatalogModelResponse(
    val id: Long,
    val name: String,
    val slug: String,
    val info: List<CatalogInfoResponse>?,
    val about: String?,
    val statistics: CatalogStatisticsResponse? = null,
    val subscribed: Boolean? = null
)

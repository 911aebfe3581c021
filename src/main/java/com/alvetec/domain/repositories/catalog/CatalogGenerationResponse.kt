/*
 * Holds one catalog generation as decoded from JSON by Moshi: its identity, descriptive text,
 * logo, year span, body list, and optional nested statistics, Euro NCAP, modification and
 * owner-rating objects. Snake_case JSON keys are mapped to camelCase properties through @Json
 * names.
 */
package com.alvetec.domain.repositories.catalog

import com.alvetec.data.data.model.response.handbook.CatalogEuroNcapResponse
import com.alvetec.data.data.model.response.handbook.CatalogModificationResponse
import com.alvetec.data.data.model.response.handbook.CatalogOwnerRatingResponse
import com.alvetec.data.data.model.response.handbook.CatalogStatisticsResponse
import com.alvetec.data.data.model.response.media.TusMediaItemData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter requires id, name and slug; a payload lacking them, or holding null there,
 * fails to parse.
 */
@JsonClass(generateAdapter = true)
data class CatalogGenerationResponse(
    val id: Long,
    val name: String,
    val slug: String,
    val info: List<CatalogInfoResponse>?,
    val about: String?,
    val logo: TusMediaItemData?,
    val sort: Int?,
    val since: Int?,
    val until: Int?,
    val bodies: List<String>?,
    val statistics: CatalogStatisticsResponse? = null,
    @Json(name = "euro_ncap") val euroNcap: CatalogEuroNcapResponse? = null,
    val modifications: List<CatalogModificationResponse>? = null,
    @Json(name = "log_books_count") val logBooksCount: Int? = null,
    @Json(name = "owner_rating") val ownerRating: CatalogOwnerRatingResponse? = null,
    @Json(name = "reviews_count") val reviewsCount: Int? = null,
    val subscribed: Boolean? = null,
    val year: Int? = null
)

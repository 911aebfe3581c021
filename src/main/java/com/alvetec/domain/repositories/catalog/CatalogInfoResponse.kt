/*
 * Converts Moshi-parsed catalog responses into domain objects, replacing a missing info list with
 * an empty list, a missing subscribed flag with false and a missing reviews count with zero. Make
 * and model map field by field. Generation mapping also merges Euro NCAP data into statistics. The
 * model-with-generations wrapper converts the model and then each generation.
 */
package com.alvetec.domain.repositories.catalog

import com.alvetec.data.data.model.response.handbook.toCatalogEuroNcap
import com.alvetec.data.data.model.response.handbook.toCatalogOwnerRating
import com.alvetec.data.data.model.response.handbook.toCatalogStatistics
import com.alvetec.data.data.model.response.handbook.toCatalogTrim
import com.alvetec.data.data.model.response.media.toTusMedia
import com.squareup.moshi.JsonClass

/**
 * Moshi-generated adapter. Both name and value must be present.
 */
@JsonClass(generateAdapter = true)
data class CatalogInfoResponse(
    val name: String,
    val value: String
)

fun CatalogInfoResponse.toCatalogInfo() = CatalogInfo(
    name = name,
    value = value
)

fun CatalogMakeResponse.toCatalogMake() = CatalogMake(
    id = id,
    name = name,
    slug = slug,
    info = info?.map { it.toCatalogInfo() } ?: emptyList(),
    about = about,
    statistics = statistics?.toCatalogStatistics(),
    subscribed = subscribed ?: false
)

fun CatalogModelResponse.toCatalogModel() = CatalogModel(
    id = id,
    name = name,
    slug = slug,
    info = info?.map { it.toCatalogInfo() } ?: emptyList(),
    about = about,
    statistics = statistics?.toCatalogStatistics(),
    subscribed = subscribed ?: false
)

/**
 * Every nested response list and object is mapped with its own converter, and null-tolerant fields
 * get defaults; modifications whose toCatalogTrim returns null are dropped from trims.
 */
fun CatalogGenerationResponse.toCatalogGeneration(): CatalogGeneration {
    // Euro NCAP gets the end year, or the start year when until is null, so since 2015 and until
    // null gives 2015.
    val fallbackYear = until ?: since
    val euroNcapDomain = euroNcap?.toCatalogEuroNcap(fallbackYear)
    // Existing statistics get their euroNcap replaced by the converted value, which becomes null
    // when euroNcap is absent. Otherwise statistics holding only Euro NCAP are built, and the
    // result is null when both are absent.
    val statisticsDomain = statistics?.toCatalogStatistics()?.copy(euroNcap = euroNcapDomain)
        ?: euroNcapDomain?.let { CatalogStatistics(euroNcap = it) }

    return CatalogGeneration(
        id = id,
        name = name,
        slug = slug,
        info = info?.map { it.toCatalogInfo() } ?: emptyList(),
        about = about,
        logo = logo?.toTusMedia(),
        sort = sort,
        since = since,
        until = until,
        bodies = bodies,
        statistics = statisticsDomain,
        trims = modifications.orEmpty().mapNotNull { it.toCatalogTrim() },

        logBooksCount = logBooksCount,
        ownerRating = ownerRating?.toCatalogOwnerRating(),
        reviewsCount = reviewsCount ?: 0,
        subscribed = subscribed ?: false
    )
}

/**
 * Unlike info, generations is mapped without a null fallback.
 */
fun CatalogModelObjResponse.toCatalogModelObj() = CatalogModelObj(
    model = model.toCatalogModel(),
    generations = generations.map { it.toCatalogGeneration() }
)

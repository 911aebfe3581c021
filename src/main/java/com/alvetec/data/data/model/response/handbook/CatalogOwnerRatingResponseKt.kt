/*
 * Maps the decoded owner rating onto the domain CatalogOwnerRating, passing each score through
 * unchanged, nulls included; JvmName sets the Java-facing class name.
 */
@file:JvmName("CatalogOwnerRatingResponseKt")

package com.alvetec.data.data.model.response.handbook

import com.alvetec.domain.repositories.catalog.CatalogOwnerRating

fun CatalogOwnerRatingResponse.toCatalogOwnerRating(): CatalogOwnerRating {
    return CatalogOwnerRating(
        common = common,
        comfort = comfort,
        reliability = reliability,
        profitability = profitability,
        vehicleHandling = vehicleHandling,
    )
}

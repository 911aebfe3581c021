package com.alvetec.domain.repositories.catalog

/**
 * One row of the owner ratings block: what is rated and its formatted score.
 */
data class CatalogOwnerRatingItem(
    val label: String,
    val value: String,
)

package com.alvetec.domain.repositories.catalog

/**
 * One info card of a make, model or generation: its title and text.
 */
data class CatalogInfo(
    val name: String,
    val value: String,
)

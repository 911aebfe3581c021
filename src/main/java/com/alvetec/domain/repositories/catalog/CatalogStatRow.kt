/*
 * Pairs a row name with its integer percent.
 */
package com.alvetec.domain.repositories.catalog

data class CatalogStatRow(
    val name: String,
    val percent: Int
)

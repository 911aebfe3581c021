/*
 * Holds one serializable trim and its specs; hasDetailContent ignores spec groups whose rows are
 * empty, so only actual rows count.
 */
package com.alvetec.domain.repositories.catalog

import java.io.Serializable

data class CatalogTrim(
    val id: Long,
    val engine: String,
    val power: String,
    val transmission: String,
    val driveType: String,
    val primarySpecs: List<CatalogSpecRow> = emptyList(),
    val groupedSpecs: List<CatalogSpecGroup> = emptyList()
) : Serializable {
    fun hasDetailContent(): Boolean =
        primarySpecs.isNotEmpty() || groupedSpecs.any { it.rows.isNotEmpty() }
}

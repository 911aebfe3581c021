/*
 * Titled group of specification rows, Java-serializable together with its CatalogSpecRow entries.
 */
package com.alvetec.domain.repositories.catalog

import java.io.Serializable

data class CatalogSpecGroup(
    val title: String,
    val rows: List<CatalogSpecRow>
) : Serializable

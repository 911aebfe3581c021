/*
 * Domain catalog make; info is non-null, unlike in the response.
 */
package com.alvetec.domain.repositories.catalog

data class CatalogMake(
    val id: Long,
    val name: String,
    val slug: String,
    val info: List<CatalogInfo>,
    val about: String?,
    val statistics: CatalogStatistics? = null,
    val subscribed: Boolean = false
)

/*
 * Holds one catalog model; statistics defaults to null and subscribed to false when omitted.
 */
package com.alvetec.domain.repositories.catalog

data class CatalogModel (
    val id: Long,
    val name: String,
    val slug: String,
    val info: List<CatalogInfo>,
    val about: String?,
    val statistics: CatalogStatistics? = null,
    val subscribed: Boolean = false,
)

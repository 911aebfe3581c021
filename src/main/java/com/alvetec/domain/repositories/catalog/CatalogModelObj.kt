/*
 * Pairs a catalog model with its list of generations, both required.
 */
package com.alvetec.domain.repositories.catalog

data class CatalogModelObj (
    val model: CatalogModel,
    val generations: List<CatalogGeneration>
)

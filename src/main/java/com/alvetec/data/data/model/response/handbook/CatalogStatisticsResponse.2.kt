package com.alvetec.data.data.model.response.handbook

import com.alvetec.domain.repositories.catalog.CatalogStatRow
import com.alvetec.domain.repositories.catalog.CatalogStatistics

/**
 * Absent or null lists become empty lists, so the domain model never holds a null list. Row order
 * is kept.
 */
fun CatalogStatisticsResponse.toCatalogStatistics(): CatalogStatistics = CatalogStatistics(
    geographyOfOwners = (geographyOfOwners ?: emptyList()).map { it.toCatalogStatRow() },
    topOfEngines = (topOfEngines ?: emptyList()).map { it.toCatalogStatRow() },
    topOfModels = (topOfModels ?: emptyList()).map { it.toCatalogStatRow() },
    topOfGenerations = (topOfGenerations ?: emptyList()).map { it.toCatalogStatRow() },
)

fun CatalogStatRowResponse.toCatalogStatRow(): CatalogStatRow = CatalogStatRow(
    name = name,
    percent = percent,
)

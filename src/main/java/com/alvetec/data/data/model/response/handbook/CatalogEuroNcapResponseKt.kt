/*
 * Copies the scores into the domain CatalogEuroNcap unchanged; year falls back to fallbackYear
 * only when it is null, and stays null if both are.
 */
package com.alvetec.data.data.model.response.handbook

import com.alvetec.domain.repositories.catalog.CatalogEuroNcap

fun CatalogEuroNcapResponse.toCatalogEuroNcap(fallbackYear: Int? = null): CatalogEuroNcap {
    return CatalogEuroNcap(
        rating = rating,
        adultOccupant = adultOccupant,
        childOccupant = childOccupant,
        vulnerableRoadUsers = vulnerableRoadUsers,
        safetyAssist = safetyAssist,
        year = year ?: fallbackYear
    )
}

/*
 * Groups four catalog stat lists and an optional CatalogEuroNcap, all defaulting to empty or null,
 * and turns the non-empty lists into cards; euroNcap only affects hasAny, never statCards.
 */
package com.alvetec.domain.repositories.catalog

data class CatalogStatistics(
    val geographyOfOwners: List<CatalogStatRow> = emptyList(),
    val topOfEngines: List<CatalogStatRow> = emptyList(),
    val topOfModels: List<CatalogStatRow> = emptyList(),
    val topOfGenerations: List<CatalogStatRow> = emptyList(),
    val euroNcap: CatalogEuroNcap? = null
) {
    /**
     * A null euroNcap counts as no content, so euroNcap counts only when it is present and its
     * hasContent is true.
     */
    fun hasAny(): Boolean =
        geographyOfOwners.isNotEmpty() ||
            topOfEngines.isNotEmpty() ||
            topOfModels.isNotEmpty() ||
            topOfGenerations.isNotEmpty() ||
            (euroNcap?.hasContent() == true)

    /** Карточки статистики по непустым спискам. */
    fun statCards(): List<CatalogStatCard> = buildList {
            // Cards follow geography, models, generations, engines, not the constructor order; an
            // empty list adds no card.
            if (geographyOfOwners.isNotEmpty()) {
                add(CatalogStatCard(CatalogStatCard.TITLE_GEOGRAPHY, geographyOfOwners))
            }
            if (topOfModels.isNotEmpty()) {
                add(CatalogStatCard(CatalogStatCard.TITLE_TOP_MODELS, topOfModels))
            }
            if (topOfGenerations.isNotEmpty()) {
                add(CatalogStatCard(CatalogStatCard.TITLE_TOP_GENERATIONS, topOfGenerations))
            }
            if (topOfEngines.isNotEmpty()) {
                add(CatalogStatCard(CatalogStatCard.TITLE_TOP_ENGINES, topOfEngines))
            }
        }
}

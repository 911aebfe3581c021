/*
 * Holds one titled statistics card and builds a short preview, so a list longer than four rows
 * shows three rows plus a summed remainder.
 */
package com.alvetec.domain.repositories.catalog

data class CatalogStatCard(
    val title: String,
    val rows: List<CatalogStatRow>
) {
    fun previewRows(): List<CatalogStatRow> =
        if (rows.size <= PREVIEW_MAX_ROWS) {
            rows
        } else {
            val top = rows.take(PREVIEW_TOP_ROWS)
            // Example: rows at 40, 25, 15, 12, 8 preview as the first three plus Other at 20.
            val otherPercent = rows.drop(PREVIEW_TOP_ROWS).sumOf { it.percent }
            top + CatalogStatRow(ROW_OTHER, otherPercent)
        }

    fun hasMoreRows(): Boolean = rows.size > PREVIEW_MAX_ROWS

    companion object {
        const val TITLE_GEOGRAPHY = "Geography of owners"
        const val TITLE_TOP_MODELS = "Top of models"
        const val TITLE_TOP_GENERATIONS = "Top of generations"
        const val TITLE_TOP_ENGINES = "Top of engines"
        const val PREVIEW_MAX_ROWS = 4
        const val PREVIEW_TOP_ROWS = 3
        const val ROW_OTHER = "Other"
    }
}

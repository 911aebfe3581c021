package com.alvetec.domain.repositories.catalog

/**
 * Один показатель рейтинга Euro NCAP (тип и значение в процентах).
 */
data class CatalogEuroNcapCell(
    val type: Int,
    val percent: Int,
) {
    /**
     * These codes match the type list documented on scoreCells.
     */
    companion object {
        const val TYPE_ADULT = 0
        const val TYPE_CHILD = 1
        const val TYPE_VULNERABLE = 2
        const val TYPE_SAFETY_ASSIST = 3
    }
}

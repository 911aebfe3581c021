/*
 * Holds optional Euro NCAP scores and turns them into a title with an optional year and display
 * cells, one per non-null category score, in the order adult, child, vulnerable users, safety
 * assist.
 */
package com.alvetec.domain.repositories.catalog

/**
 * Оценки Euro NCAP.
 */
data class CatalogEuroNcap(
    val rating: Int? = null, // общая оценка
    val adultOccupant: Int? = null,
    val childOccupant: Int? = null,
    val vulnerableRoadUsers: Int? = null,
    val safetyAssist: Int? = null,
    val year: Int? = null
) {
    /**
     * The overall rating counts only above zero, so rating 0 with no category scores gives false;
     * any non-null category, even 0, gives true, and the year is ignored.
     */
    fun hasContent(): Boolean =
        (rating != null && rating > 0) ||
            adultOccupant != null ||
            childOccupant != null ||
            vulnerableRoadUsers != null ||
            safetyAssist != null

    fun title(): String = buildString {
        append("Euro NCAP")
        // For example, year 2019 gives "Euro NCAP (2019)", and a null year leaves just "Euro
        // NCAP".
        if (year != null) append(" ($year)")
    }

    /**
     * Строки для отображения рейтингов: тип, значение
     * (типы: 0 — Взрослые пассажиры, 1 — Дети пассажиры, 2 — Пешеходы и другие, 3 — Системы помощи)
     */
    fun scoreCells(): List<CatalogEuroNcapCell> = buildList {
        // Null categories are skipped, so the list holds zero to four cells.
        adultOccupant?.let { add(CatalogEuroNcapCell(CatalogEuroNcapCell.TYPE_ADULT, it)) }
        childOccupant?.let { add(CatalogEuroNcapCell(CatalogEuroNcapCell.TYPE_CHILD, it)) }
        vulnerableRoadUsers?.let { add(CatalogEuroNcapCell(CatalogEuroNcapCell.TYPE_VULNERABLE, it)) }
        safetyAssist?.let { add(CatalogEuroNcapCell(CatalogEuroNcapCell.TYPE_SAFETY_ASSIST, it)) }
    }

}

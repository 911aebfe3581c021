/*
 * Holds the optional facts shown in a generation preview header and formats each one into display
 * text on demand.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore

import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.repositories.catalog.CatalogOwnerRating
import com.alvetec.ui.utils.ExploreStatFormatter

data class CatalogHandbookPreview(
    val image: TusMedia?,
    val logbooksCount: Int?,
    val userRating: Double?,
    val productionStart: Int?,
    val productionEnd: Int?
) {
    /**
     * True when at least one field is set; with all five fields null, the converter drops the
     * preview.
     */
    val isVisible: Boolean
        get() = image != null ||
            logbooksCount != null ||
            userRating != null ||
            productionStart != null ||
            productionEnd != null

    /**
     * Each text method returns null when its field is null, so a missing value shows no text.
     */
    fun logbooksText(): String? = logbooksCount?.let { ExploreStatFormatter.format(it) }
    fun userRatingText(): String? = userRating?.let { CatalogOwnerRating.formatRating(it) }
    fun productionStartText(): String? = productionStart?.toString()
    fun productionEndText(): String? = productionEnd?.toString()
}

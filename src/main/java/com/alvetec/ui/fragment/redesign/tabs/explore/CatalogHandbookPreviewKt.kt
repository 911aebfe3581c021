/*
 * Builds the preview header from the selected generation, returning null when there is nothing to
 * show.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore

import com.alvetec.ui.fragment.redesign.tabs.explore.filters.CatalogFilterMakeModelGenData

fun CatalogFilterMakeModelGenData.toHandbookPreview(): CatalogHandbookPreview? {
    // Only a generation selection gets a preview.
    val genData = gen ?: return null
    // A default picture becomes null so that it neither shows nor counts toward isVisible.
    val image = genData.logo?.takeUnless { it.isDefaultPicture() }
    return CatalogHandbookPreview(
        image = image,
        logbooksCount = genData.logBooksCount,
        userRating = genData.ownerRating?.common,
        productionStart = genData.since,
        productionEnd = genData.until
    ).takeIf { it.isVisible }
}

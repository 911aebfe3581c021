/*
 * The three cases for the gallery area: a list of pictures, an empty gallery, or no gallery at
 * all.
 */
package com.alvetec.ui.fragment.redesign.logbook

import com.alvetec.domain.domain.model.media.TusMedia

sealed class RedesignLogbookDataGalleryState {
    data class HasItems(val items: List<TusMedia>): RedesignLogbookDataGalleryState()
    object NoItems: RedesignLogbookDataGalleryState()
    object NotShow: RedesignLogbookDataGalleryState()
}

/*
 * Contract for the logbook screen's view model. The screen calls init with a slug, observes
 * authorDataFlow, and forwards avatar, gallery and cover taps.
 */
package com.alvetec.ui.fragment.redesign.logbook

import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

import kotlinx.coroutines.flow.Flow

interface IRedesignLogbookViewModel : IBaseGroupieViewModel {
    val authorDataFlow: Flow<RedesignLogbookData>

    fun init(slug: String)

    fun onAvatarClick(avatar: TusMedia?)
    fun onGalleryImageClick(allImages: List<TusMedia>, clickedPosition: Int)
    fun onAddGalleryImageClick()
    fun onAddCoverClick()
}

/*
 * Declares the view-model contract for editing a logbook cover: an init taking a slug, three click
 * handlers and two state flows.
 */
package com.alvetec.ui.fragment.redesign.logbook.edit.cover

import com.alvetec.ui.fragment.base.groupie.mvvm.IBaseMvvmViewModel
import kotlinx.coroutines.flow.Flow

interface IRedesignLogbookCoverVm : IBaseMvvmViewModel {
    fun init(slug: String)
    fun onCoverChangeClick()
    fun onSelectCoverClick()
    fun onAddImagesClick()
    val coverState: Flow<LogbookCoverState>
    val imagesState: Flow<LogbookImagesState>
}

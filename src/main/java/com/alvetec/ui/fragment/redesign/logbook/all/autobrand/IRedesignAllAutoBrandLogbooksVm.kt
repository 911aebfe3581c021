/*
 * Contract for the logbook list view-model; init receives the slug, name and link before any
 * loading.
 */
package com.alvetec.ui.fragment.redesign.logbook.all.autobrand

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface IRedesignAllAutoBrandLogbooksVm : IBaseGroupieViewModel {
    fun init(slug: String, name: String, link: String)
}

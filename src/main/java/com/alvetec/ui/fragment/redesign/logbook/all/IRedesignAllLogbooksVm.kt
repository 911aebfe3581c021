/*
 * Contract for the all-logbooks view model: it is initialised with a slug, name and link, and it
 * handles share clicks.
 */
package com.alvetec.ui.fragment.redesign.logbook.all

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface IRedesignAllLogbooksVm : IBaseGroupieViewModel {
    fun init(slug: String, name: String, link: String)
    fun onShareClick()
}

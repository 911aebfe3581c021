/*
 * View model contract for the logbook edit list, started from a slug.
 */
package com.alvetec.ui.fragment.redesign.logbook.edit

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface IRedesignLogbookEditVm : IBaseGroupieViewModel {
    fun init(slug: String)
}

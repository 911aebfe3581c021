/*
 * Interface for a view model that is set up with a logbook slug and handles add clicks.
 */
package com.alvetec.ui.fragment.redesign.logbook.former_owners

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface ILogbookFormerOwnersManageVm : IBaseGroupieViewModel {
    fun init(logbookSlug: String)
    fun onAddSomeoneClick()
}

/*
 * Declares the view-model contract for the years form, which is started through init.
 */
package com.alvetec.ui.fragment.redesign.logbook.former_owners.years

import com.alvetec.ui.fragment.base.groupie.action.IBaseGroupieWithActionVm

interface ILogbookFormerOwnersYearsVm: IBaseGroupieWithActionVm {
    fun init(subOwnerId: Int)
}

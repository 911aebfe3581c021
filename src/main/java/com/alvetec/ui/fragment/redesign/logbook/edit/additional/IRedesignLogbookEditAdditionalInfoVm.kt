/*
 * Groupie view model with an action for the additional-info editor, started from a nullable slug.
 */
package com.alvetec.ui.fragment.redesign.logbook.edit.additional

import com.alvetec.ui.fragment.base.groupie.action.IBaseGroupieWithActionVm

interface IRedesignLogbookEditAdditionalInfoVm : IBaseGroupieWithActionVm {
    fun init(slug: String?)
}

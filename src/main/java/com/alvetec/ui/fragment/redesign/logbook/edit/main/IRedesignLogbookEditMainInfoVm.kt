/*
 * View-model contract for the logbook main-info edit screen, started through init with two slugs.
 */
package com.alvetec.ui.fragment.redesign.logbook.edit.main

import com.alvetec.ui.fragment.base.groupie.action.IBaseGroupieWithActionVm

interface IRedesignLogbookEditMainInfoVm : IBaseGroupieWithActionVm {

    fun init(slug: String?, autoBrandChannelSlug: String?)
}

/*
 * View model contract for the personal settings screen, adding an init() entry point.
 */
package com.alvetec.ui.fragment.redesign.settings.personal

import com.alvetec.ui.fragment.base.groupie.action.IBaseGroupieWithActionVm

interface IRedesignSettingsPersonalVm : IBaseGroupieWithActionVm {
    fun init()
}

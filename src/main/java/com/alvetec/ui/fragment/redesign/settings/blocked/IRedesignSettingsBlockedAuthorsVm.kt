/*
 * Contract for the blocked-authors view model: a Groupie view model with an init step.
 */
package com.alvetec.ui.fragment.redesign.settings.blocked

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface IRedesignSettingsBlockedAuthorsVm : IBaseGroupieViewModel {
    fun init()
}

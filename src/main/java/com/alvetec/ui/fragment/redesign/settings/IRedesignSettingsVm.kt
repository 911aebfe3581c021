/*
 * Groupie view model contract that adds one init call taking a slug string.
 */
package com.alvetec.ui.fragment.redesign.settings

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface IRedesignSettingsVm : IBaseGroupieViewModel {
    fun init(slug: String)
}

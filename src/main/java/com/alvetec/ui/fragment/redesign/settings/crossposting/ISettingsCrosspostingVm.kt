/*
 * View model contract for crossposting settings, initialized with an author slug.
 */
package com.alvetec.ui.fragment.redesign.settings.crossposting

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface ISettingsCrosspostingVm : IBaseGroupieViewModel {
    fun init(authorSlugArg: String)
}

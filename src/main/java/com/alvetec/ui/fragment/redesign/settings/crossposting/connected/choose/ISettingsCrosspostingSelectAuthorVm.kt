/*
 * Contract for the author-choice view model: receives the preselected slug and result key.
 */
package com.alvetec.ui.fragment.redesign.settings.crossposting.connected.choose

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface ISettingsCrosspostingSelectAuthorVm : IBaseGroupieViewModel {
    fun init(selectedSlug: String, resultCode: String)
}

/*
 * Extends the groupie list view model contract with a stream of dismissal events.
 */
package com.alvetec.ui.fragment.redesign.profile.sheet

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel
import kotlinx.coroutines.flow.Flow

interface IUserSheetVm : IBaseGroupieViewModel {
    val dismissFlow: Flow<Long>
}

/*
 * This is the contract a screen binds to: the button label, a count, the button state paired with
 * a timestamp, and a handler for clicks in each button state.
 */
package com.alvetec.ui.fragment.base.groupie.action

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface IBaseGroupieWithActionVm: IBaseGroupieViewModel {

    val actionCountFlow: StateFlow<Int>
    val actionNameFlow: StateFlow<String>
    val actionStateFlow: Flow<Pair<Long, ActionButtonState>>

    fun onActionClick()
    fun onFakeActionClick()
    fun onDisabledClick()
}

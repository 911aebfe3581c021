/*
 * Contract for the owner-transfer view model: call init with a room id first, then forward search
 * text and leave taps while observing the exposed flows.
 */
package com.alvetec.ui.chats.ui.screens.settings.transfer

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface IChatTransferGroupOwnerVm : IBaseGroupieViewModel {

    val leaveButtonEnabledFlow: StateFlow<Boolean>
    val scrollToTopActionFlow: Flow<Long>

    fun init(roomId: String)
    fun onLeaveClick()
    fun onSearchQueryChange(newQuery: String)
}

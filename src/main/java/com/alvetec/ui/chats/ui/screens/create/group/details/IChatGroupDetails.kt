/*
 * Declares what the group details fragment needs from its view model: a stream of avatar states
 * and handlers for avatar taps.
 */
package com.alvetec.ui.chats.ui.screens.create.group.details

import com.alvetec.ui.fragment.base.groupie.action.IBaseGroupieWithActionVm
import kotlinx.coroutines.flow.Flow

interface IChatGroupDetails: IBaseGroupieWithActionVm {

    val avatarStateFlow: Flow<ChatAvatarState>
    fun onAvatarSetClick()
    fun onAvatarChangeClick()
    fun onAvatarDeleteClick()
}

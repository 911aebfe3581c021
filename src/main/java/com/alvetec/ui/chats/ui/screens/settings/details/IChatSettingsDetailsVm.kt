/*
 * View model contract for the settings details screen; init receives the room id.
 */
package com.alvetec.ui.chats.ui.screens.settings.details

import com.alvetec.ui.fragment.base.groupie.action.IBaseGroupieWithActionVm

interface IChatSettingsDetailsVm : IBaseGroupieWithActionVm {
    fun init(roomIdArg: String)
}

/*
 * Turns a bottom-sheet menu choice about one room member into a call on the settings view model,
 * bound to that member.
 */
package com.alvetec.ui.chats.ui.screens.settings

import com.alvetec.ui.dialog.BottomSheetChoiceItem
import com.alvetec.ui.dialog.BottomSheetChoiceListener
import org.matrix.android.sdk.api.session.room.model.RoomMemberSummary

class MemberMenuChoiceListener(
    private val chatSettingsVm: ChatSettingsVm,
    private val member: RoomMemberSummary
) : BottomSheetChoiceListener {

    override fun onChoice(choice: BottomSheetChoiceItem) {
        // Id 1 makes the member an administrator, id 2 removes them from the group, any other id
        // does nothing.
        when (choice.id) {
            1 -> chatSettingsVm.onAssignAdministratorClick(member)
            2 -> chatSettingsVm.deleteUserFromGroupClick(member)
            else -> {}
        }
    }
}

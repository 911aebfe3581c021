/*
 * Dialog states for a hidden user; only AccessToView carries data, a number of days left.
 */
package com.alvetec.ui.fragment.redesign.invite

sealed class HiddenUserDialogState {
    object Close : HiddenUserDialogState()
    object Congratulations : HiddenUserDialogState()
    object NewAccountDetails : HiddenUserDialogState()
    data class AccessToView(val daysLeft: Int) : HiddenUserDialogState()
}

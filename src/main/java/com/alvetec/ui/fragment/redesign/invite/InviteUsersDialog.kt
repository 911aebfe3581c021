/*
 * Shows a bottom-sheet dialog with an invite link and a promo code. Tapping either one copies it
 * to the clipboard through the navigator, shows a green snackbar and closes the dialog.
 */
package com.alvetec.ui.fragment.redesign.invite

import android.app.Dialog

import com.alvetec.R
import com.alvetec.databinding.DInviteUsersBinding
import com.alvetec.ui.dialog.BaseBottomSheetAlertDialog
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType

import org.koin.core.component.KoinComponent

class InviteUsersDialog(
    private val usersCount: Int,
    private val link: String,
    private val code: String
) : BaseBottomSheetAlertDialog(R.layout.d_invite_users), KoinComponent {
    /**
     * Resolved from Koin once, when the dialog object is constructed.
     */
    private val appNavigator: AppNavigator = getKoin().get()

    override fun onContentViewSet(dialog: Dialog) {
        super.onContentViewSet(dialog)

        // The binding is made here because the root view can only be found after the content view
        // has been set.
        val viewBinding = DInviteUsersBinding.bind(dialog.findViewById(R.id.clDialogRoot))
        viewBinding.ivClose.setOnClickListener {
            dialog.dismiss()
        }
        // Only the count is formatted in; the wording stays in English.
        viewBinding.tvTitle.text = "Invite $usersCount friends"
        viewBinding.tvLink.text = link
        viewBinding.tvLink.setOnClickListener {
            appNavigator.copyText("Alvetec Invite Link", link)
            appNavigator.showSnack("Link copied successfully", SnackBarType.GREEN)
            dialog.dismiss()
        }
        viewBinding.tvCode.text = code
        viewBinding.tvCode.setOnClickListener {
            appNavigator.copyText("Alvetec Invite Promocode", code)
            appNavigator.showSnack("Promocode copied successfully", SnackBarType.GREEN)
            dialog.dismiss()
        }
    }
}

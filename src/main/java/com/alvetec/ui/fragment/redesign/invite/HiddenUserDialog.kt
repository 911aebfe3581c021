/*
 * Drives one bottom sheet from two flows of the interactor. A loading flag shows the overlay and
 * disables both buttons, and a state rewrites the title, messages and buttons on each emission.
 * Button clicks go back to the interactor, which picks the next state. The Close state dismisses
 * the sheet, and dismissal destroys the interactor.
 */
package com.alvetec.ui.fragment.redesign.invite

import android.app.Dialog
import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.DHiddenUserBinding
import com.alvetec.ui.dialog.BaseBottomSheetAlertDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Sheet shown when a hidden (invited or pre-created) account tries a members-only action. It
 * follows [HiddenUserInterractor]: the access notice with the days left, the form for e-mail and
 * password that opens the account, and the congratulations after it is opened.
 */
class HiddenUserDialog : BaseBottomSheetAlertDialog(R.layout.d_hidden_user) {

    /**
     * One interactor per sheet; both collectors run in its scope.
     */
    private val interactor = HiddenUserInterractor()

    override fun onContentViewSet(dialog: Dialog) {
        super.onContentViewSet(dialog)
        // The views are found through the dialog's root view id rather than inflated here.
        val viewBinding = DHiddenUserBinding.bind(dialog.findViewById(R.id.clDialogRoot))

        viewBinding.ivClose.setOnClickListener { dialog.dismiss() }
        // The interactor's scope ends with the sheet, so later clicks start nothing.
        dialog.setOnDismissListener { interactor.destroy() }

        interactor.ioScope.launch {
            // collectLatest drops handling of an older value when a newer one arrives. Disabled
            // buttons take no taps while a request is loading.
            interactor.isLoadingState.collectLatest { isLoading ->
                viewBinding.flLoading.isVisible = isLoading
                viewBinding.btnAction1.isEnabled = !isLoading
                viewBinding.btnAction2.isEnabled = !isLoading
            }
        }
        interactor.ioScope.launch {
            interactor.dialogState.collectLatest { state ->
                showState(dialog, viewBinding, state)
            }
        }
    }

    private fun showState(dialog: Dialog, viewBinding: DHiddenUserBinding, state: HiddenUserDialogState) {
        // Every state sets these two fields, so leaving the form hides them again.
        val isForm = state == HiddenUserDialogState.NewAccountDetails
        viewBinding.tilEmail.isVisible = isForm
        viewBinding.tilPassword.isVisible = isForm
        when (state) {
            // Dismissing here also fires the dismiss listener, so the interactor is destroyed.
            HiddenUserDialogState.Close -> dialog.dismiss()
            is HiddenUserDialogState.AccessToView -> {
                viewBinding.tvTitle.text = "Become a part of Alvetec"
                viewBinding.tvMessage1.text =
                    "Your account is hidden: others can't see your posts and you can't publish yet."
                // -1 means the number of days is not known.
                viewBinding.tvMessage2.isVisible = state.daysLeft >= 0
                // The text is set even when the line is hidden. With daysLeft 3 it reads "Days
                // left to set up your account: 3", while -1 hides the line.
                viewBinding.tvMessage2.text = "Days left to set up your account: ${state.daysLeft}"
                viewBinding.btnAction1.text = "Become a part"
                // The same two buttons serve every state, so each state replaces the previous
                // click listeners.
                viewBinding.btnAction1.setOnClickListener { interactor.onBecomePartClick() }
                // Visibility is restored here because Congratulations hides the second button.
                viewBinding.btnAction2.isVisible = true
                viewBinding.btnAction2.text = "Remind me later"
                viewBinding.btnAction2.setOnClickListener { interactor.onRemindLaterClick() }
            }
            HiddenUserDialogState.NewAccountDetails -> {
                viewBinding.tvTitle.text = "New account details"
                viewBinding.tvMessage1.text = "Enter the e-mail and password to sign in with."
                viewBinding.tvMessage2.isVisible = false
                viewBinding.btnAction1.text = "Save"
                viewBinding.btnAction1.setOnClickListener {
                    // The e-mail is trimmed, but the password is sent as typed, spaces included.
                    // Empty fields arrive as empty strings.
                    interactor.onSaveClick(
                        viewBinding.etEmail.text?.toString().orEmpty().trim(),
                        viewBinding.etPassword.text?.toString().orEmpty()
                    )
                }
                viewBinding.btnAction2.isVisible = true
                viewBinding.btnAction2.text = "Cancel"
                viewBinding.btnAction2.setOnClickListener { interactor.onCancelClick() }
            }
            HiddenUserDialogState.Congratulations -> {
                viewBinding.tvTitle.text = "Congratulations!"
                viewBinding.tvMessage1.text = "You are now a full member of Alvetec."
                viewBinding.tvMessage2.isVisible = false
                viewBinding.btnAction1.text = "OK"
                // OK closes the sheet directly, without a call to the interactor.
                viewBinding.btnAction1.setOnClickListener { dialog.dismiss() }
                viewBinding.btnAction2.visibility = View.GONE
            }
        }
    }
}

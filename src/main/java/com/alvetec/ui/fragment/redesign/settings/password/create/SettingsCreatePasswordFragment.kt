/*
 * Collects a new password twice and submits it through the view model. The result code from the
 * navigation args goes to the view model in onCreate, before the view exists. Text watchers on
 * both fields rerun checkButtonAvailable, which enables the save button only when the fields match
 * and meet the minimum length. On click, onConfirmClick checks length and equality again, shows
 * any errors and passes the password on only if every check passes.
 */
package com.alvetec.ui.fragment.redesign.settings.password.create

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignSettingsPasswordCreateBinding
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmFragment
import com.alvetec.ui.utils.Constants
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsCreatePasswordFragment :
    BaseMvvmFragment<ISettingsCreatePasswordVm>(R.layout.f_redesign_settings_password_create) {
    /**
     * The field is typed as the interface, but Koin creates and keeps the concrete
     * SettingsCreatePasswordVm.
     */
    override val vm: ISettingsCreatePasswordVm by viewModel<SettingsCreatePasswordVm>()
    private val binding: FRedesignSettingsPasswordCreateBinding by viewBinding(FRedesignSettingsPasswordCreateBinding::bind)
    override val materialToolbar: MaterialToolbar get() = binding.toolbar
    /**
     * This screen has no swipe-to-refresh, so the base fragment receives null.
     */
    override val swipeRefreshLayout: SwipeRefreshLayout? = null


    /** Navigation params */
    private val args: SettingsCreatePasswordFragmentArgs by navArgs()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The code is stored here so it is already present when a later click calls
        // changePassword.
        vm.init(args.resultCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutAction.btnAction.text = "Save password"
        // The button starts disabled; the checkButtonAvailable call at the end of this method sets
        // its real state.
        binding.layoutAction.btnAction.isEnabled = false

        // Both fields need a watcher, because an edit to either one can create or break a match.
        binding.etNewPasswordConfirm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                checkButtonAvailable()
            }
        })
        binding.etNewPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                checkButtonAvailable()
            }
        })

        binding.layoutAction.btnAction.setOnClickListener {
            onConfirmClick()
        }

        checkButtonAvailable()
    }

    private fun checkButtonAvailable() {
        // Errors are cleared on every edit, so messages set by onConfirmClick disappear as soon as
        // the user types.
        binding.tilNewPasswordConfirm.error = null
        binding.tilNewPassword.error = null
        val newPass = binding.etNewPassword.text.toString()
        val newPassConfirm = binding.etNewPasswordConfirm.text?.toString()
        // Only the minimum length is checked here. A 70-character password with a matching
        // confirmation still enables the button, and the click then shows the length error.
        val isNewPasswordValid = newPass.length >= Constants.PASSWORD_REGISTER_MIN_LENGTH
        // If both fields hold eight spaces, the first field passes the length check, but the blank
        // confirmation keeps the button disabled.
        val isNewPasswordConfirmValid = !newPassConfirm.isNullOrBlank()
        val isActionButtonEnabled = isNewPasswordValid && isNewPasswordConfirmValid &&
                newPass == newPassConfirm
        binding.layoutAction.btnAction.isEnabled = isActionButtonEnabled

    }

    private fun onConfirmClick() {
        val newPassword = binding.etNewPassword.text?.toString() ?: return
        val newPasswordConfirm = binding.etNewPasswordConfirm.text?.toString() ?: return
        // All-blank input stops here without showing any error.
        if (newPassword.isBlank() || newPasswordConfirm.isBlank()) {
            return
        }


        // Both length bounds are inclusive.
        if (newPassword.length >= Constants.PASSWORD_REGISTER_MIN_LENGTH && newPassword.length <= Constants.PASSWORD_MAX_LENGTH) {
            binding.tilNewPassword.error = null
        } else {
            binding.tilNewPassword.error = "Length must be in 8-64"
            return
        }

        if (!newPassword.contentEquals(newPasswordConfirm)) {
            binding.tilNewPasswordConfirm.error = "Passwords mismatch"
            binding.tilNewPassword.error = "Passwords mismatch"
            return
        }

        vm.changePassword(binding.etNewPassword.text.toString())
    }
}

/*
 * Screen where the user enters the current password and a new one twice, then submits. Every edit
 * of any of the three fields reruns checkButtonAvailable, which clears old errors and enables the
 * action button only when the current field is non-empty, the new one reaches the minimum length
 * and the confirmation is not blank. A click runs onConfirmClick, which rechecks the length range
 * and equality, shows errors on the input layouts, and only then hands the current and new
 * password to the view model. The view model is initialised in onCreate, before any view exists.
 */
package com.alvetec.ui.fragment.redesign.settings.password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignSettingsChangePasswordBinding
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmFragment
import com.alvetec.ui.utils.Constants

import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignSettingsChangePasswordFragment :
    BaseMvvmFragment<IRedesignSettingsChangePasswordVm>(R.layout.f_redesign_settings_change_password) {

    /**
     * Typed as the interface but built from the concrete RedesignSettingsChangePasswordVm through
     * Koin's viewModel delegate, so the same instance survives configuration changes.
     */
    override val vm: IRedesignSettingsChangePasswordVm by viewModel<RedesignSettingsChangePasswordVm>()

    private val binding: FRedesignSettingsChangePasswordBinding by viewBinding(
        FRedesignSettingsChangePasswordBinding::bind
    )

    override val materialToolbar: MaterialToolbar
        get() = binding.toolbar

    /**
     * No swipe-refresh layout is supplied for this screen.
     */
    override val swipeRefreshLayout: SwipeRefreshLayout?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than onViewCreated, so it is not repeated when the view is
        // recreated while the fragment instance lives on.
        vm.init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutAction.btnAction.text = "Change password"
        // Starts disabled; the check at the end of this method then sets the real state.
        binding.layoutAction.btnAction.isEnabled = false

        binding.etNewPasswordConfirm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkButtonAvailable()
            }
        })
        binding.etNewPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkButtonAvailable()
            }
        })
        binding.etCurrentPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkButtonAvailable()
            }
        })
        binding.layoutAction.btnAction.setOnClickListener { onConfirmClick() }
        // Sets the button state once for whatever text the fields hold now, before any edit
        // triggers a watcher.
        checkButtonAvailable()
    }

    /**
     * Runs on every edit of any password field, so any length or mismatch error disappears
     * as soon as the user types again.
     */
    private fun checkButtonAvailable() {
        binding.tilNewPasswordConfirm.error = null
        binding.tilNewPassword.error = null

        val isCurrentPasswordValid = binding.etCurrentPassword.text.toString().isNotEmpty()
        val isNewPasswordValid = binding.etNewPassword.text.toString().length >= Constants.PASSWORD_REGISTER_MIN_LENGTH
        // The confirmation only needs non-blank text here; matching the new password and the upper
        // length limit are checked on click.
        val isNewPasswordConfirmValid = !binding.etNewPasswordConfirm.text.isNullOrBlank()

        binding.layoutAction.btnAction.isEnabled =
            isCurrentPasswordValid && isNewPasswordValid && isNewPasswordConfirmValid
    }

    private fun onConfirmClick() {
        // The enabled button does not guarantee valid input at click time, so null text ends the
        // click without effect.
        val newPassword = binding.etNewPassword.text?.toString() ?: return
        val newPasswordConfirm = binding.etNewPasswordConfirm.text?.toString() ?: return
        if (newPassword.isBlank() || newPasswordConfirm.isBlank()) return
        if (newPassword.length < Constants.PASSWORD_REGISTER_MIN_LENGTH || newPassword.length > Constants.PASSWORD_MAX_LENGTH) {
            binding.tilNewPassword.error = "Length must be in 8-64"
            return
        }
        // Clears a length error left by an earlier click before the mismatch check runs.
        binding.tilNewPassword.error = null
        // Example: a new password that passes the length check but differs from the confirmation
        // in one character marks both layouts and sends nothing.
        if (newPassword != newPasswordConfirm) {
            binding.tilNewPasswordConfirm.error = "Passwords mismatch"
            binding.tilNewPassword.error = "Passwords mismatch"
            return
        }
        // The current password gets no check on this path beyond the button's non-empty rule.
        vm.changePassword(
            binding.etCurrentPassword.text.toString(),
            binding.etNewPassword.text.toString()
        )
    }
}

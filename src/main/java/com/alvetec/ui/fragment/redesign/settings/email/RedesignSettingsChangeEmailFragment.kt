/*
 * Screen for editing the account email and passing a new address to the view model. onCreate hands
 * the navigation arguments to vm.init; the view then collects currentEmailFlow, fills the field
 * with each emitted email and recomputes whether the save button is enabled on every edit. The
 * email from the latest emission is the baseline that edits are compared against. Tapping the
 * button re-checks the address format, then calls vm.changeEmail or shows an error under the
 * field.
 */
package com.alvetec.ui.fragment.redesign.settings.email

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignSettingsChangeEmailBinding
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmFragment
import com.alvetec.ui.utils.DEFAULT_FILTERS
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignSettingsChangeEmailFragment :
    BaseMvvmFragment<IRedesignSettingsChangeEmailVm>(R.layout.f_redesign_settings_change_email) {

    override val vm: IRedesignSettingsChangeEmailVm by viewModel<RedesignSettingsChangeEmailVm>()

    private val binding: FRedesignSettingsChangeEmailBinding by viewBinding(
        FRedesignSettingsChangeEmailBinding::bind
    )
    private val args by navArgs<RedesignSettingsChangeEmailFragmentArgs>()

    override val materialToolbar: MaterialToolbar
        get() = binding.toolbar

    override val swipeRefreshLayout: SwipeRefreshLayout?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before onViewCreated starts collecting the view model's flows.
        vm.init(args.resultCode, args.slug)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            var emailWatcher: TextWatcher? = null
            vm.currentEmailFlow.collectLatest { email ->
                emailWatcher?.let { binding.etNewEmail.removeTextChangedListener(it) }
                binding.etNewEmail.setText(email)
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) = Unit

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
                    override fun afterTextChanged(p0: Editable?) {
                        // Compares the edited text with the email captured from this emission, not
                        // with later ones.
                        checkButtonEnabled(email)
                    }
                }
                emailWatcher = watcher
                binding.etNewEmail.addTextChangedListener(watcher)
                // setText ran with no watcher attached, so the button state is computed once here.
                checkButtonEnabled(email)
            }
        }
        binding.layoutAction.btnAction.text = "Save changes"
        // Only filters not already on the field are appended, so none is added twice.
        DEFAULT_FILTERS.forEach {
            if (!binding.etNewEmail.filters.contains(it)) {
                binding.etNewEmail.filters += it
            }
        }
        binding.layoutAction.btnAction.setOnClickListener {
            validateEmail()
        }
    }

    private fun checkButtonEnabled(originalEmail: String?) {
        binding.tilNewEmail.error = null
        val currentEmail = binding.etNewEmail.text?.toString().orEmpty()
        val isButtonEnabled =
            currentEmail.isNotBlank() && originalEmail != currentEmail && Patterns.EMAIL_ADDRESS.matcher(
                currentEmail
            )
                .matches()
        Log.d("APP_TAG", "RedesignSettingsChangeEmailFragment checkButtonEnabled: isButtonEnabled ${isButtonEnabled}")
        binding.layoutAction.btnAction.isEnabled = isButtonEnabled
    }

    private fun validateEmail() {
        val currentEmail = binding.etNewEmail.text?.toString().orEmpty()
        // The format is checked again on click; if it fails, the error is shown and changeEmail is
        // not called.
        if (!Patterns.EMAIL_ADDRESS.matcher(currentEmail).matches()) {
            binding.tilNewEmail.error = "Incorrect email"
            return
        }
        vm.changeEmail(currentEmail)
    }
}

/*
 * Shows the auth entry screen and forwards each tap to the view model, which owns all navigation
 * and sign-in work. Koin resolves the view model by its concrete class, and the fragment uses it
 * only through the interface. A navigation argument decides whether the back icon appears. The
 * back icon and the skip text both call onSkipClick, so they leave the screen the same way.
 */
package com.alvetec.ui.fragment.redesign.auth

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alvetec.R
import com.alvetec.databinding.FRedesignAuthBinding
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmFragment
import com.alvetec.ui.utils.applyStatusBarInsetsAsPadding
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignAuthFragment : BaseMvvmFragment<IRedesignAuthVm>(
    R.layout.f_redesign_auth
) {

    private val binding by viewBinding(FRedesignAuthBinding::bind)
    private val args by navArgs<RedesignAuthFragmentArgs>()

    override val vm: IRedesignAuthVm by viewModel<RedesignAuthVm>()

    /**
     * Status bar insets are turned off for the base fragment here; the back icon applies them to
     * itself as padding further down.
     */
    override val isApplyStatusBarInsets = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivBack.setOnClickListener {
            vm.onSkipClick()
        }

        // When isClosable is false the back icon is hidden, which leaves tvSkip as the only
        // control that calls onSkipClick.
        binding.ivBack.isVisible = args.isClosable
        binding.btnLogIn.setOnClickListener {
            vm.onLoginClick()
        }
        binding.btnSignUp.setOnClickListener {
            vm.onSignUpClick()
        }
        binding.tvSkip.setOnClickListener {
            vm.onSkipClick()
        }
        binding.ivBack.applyStatusBarInsetsAsPadding()

        binding.btnSocialApple.setOnClickListener {
            vm.onAppleAuthClick()
        }

        binding.btnSocialGoogle.setOnClickListener {
            vm.onGoogleAuthClick()
        }

        binding.btnSocialFb.setOnClickListener {
            vm.onFbAuthClick()
        }

    }
}

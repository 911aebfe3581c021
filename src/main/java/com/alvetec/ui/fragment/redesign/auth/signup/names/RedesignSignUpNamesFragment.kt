/*
 * Hosts the sign-up names step. onCreate reads the navigation arguments and passes them to the
 * view model. The base fragment shows the view model's groupie items in the recycler, next to the
 * action button. onViewCreated appends link text to three labels, and each link calls a view model
 * handler that navigates.
 */
package com.alvetec.ui.fragment.redesign.auth.signup.names

import android.os.Bundle
import android.view.View
import androidx.core.text.method.LinkMovementMethodCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.button.MaterialButton
import com.alvetec.R
import com.alvetec.databinding.FRedesignAuthSignUpNamesBinding
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionFragment
import com.alvetec.ui.utils.extensions.makeLinkSpannable
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignSignUpNamesFragment : BaseGroupieWithActionFragment<IRedesignSignUpNamesVm>(R.layout.f_redesign_auth_sign_up_names) {
    /**
     * Resolved through Koin as the concrete class, then exposed through vm only as the interface
     * the base fragment expects.
     */
    private val vmImpl: RedesignSignUpNamesVm by viewModel()
    override val vm: IRedesignSignUpNamesVm
        get() = vmImpl
    override val actionButton: MaterialButton
        get() = binding.btnAction
    override val recycler: RecyclerView
        get() = binding.items
    private val binding: FRedesignAuthSignUpNamesBinding by viewBinding(FRedesignAuthSignUpNamesBinding::bind)

    private val args: RedesignSignUpNamesFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate rather than onViewCreated, so the arguments go to the view model once
        // per fragment instance, not on every view recreation.
        vm.init(args.promoCode, args.username)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTerms.append(" ")
        binding.tvTerms.append(
            "Terms of Service".makeLinkSpannable(
                requireContext()
            ) { vm.onTermsClick() }
        )
        // Link spans in a TextView only react to taps once a link movement method is set.
        binding.tvTerms.movementMethod = LinkMovementMethodCompat.getInstance()

        binding.tvPrivacyPolice.append(" ")
        binding.tvPrivacyPolice.append(
            "Privacy Policy".makeLinkSpannable(
                requireContext()
            ) { vm.onPolicyClick() }
        )
        binding.tvPrivacyPolice.movementMethod = LinkMovementMethodCompat.getInstance()

        binding.tvLogIn.append(" ")
        binding.tvLogIn.append(
            getString(R.string.log_in).makeLinkSpannable(
                requireContext()
            ) { vm.onLoginClick() }
        )
        // This label gets no movement method; a listener on the whole label calls onLoginClick
        // instead.
        binding.tvLogIn.setOnClickListener { vm.onLoginClick() }
    }

}

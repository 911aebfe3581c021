/*
 * Shows the sign-up screen on top of the shared groupie-with-action fragment base, which gets the
 * layout's action button and recycler through two getters. The promo code from the navigation
 * arguments goes to the view model once the fragment is created. When the view is ready, three
 * text views each get a space and then a link phrase appended, and each link's tap goes to the
 * matching view model method for terms, privacy policy or login.
 */
package com.alvetec.ui.fragment.redesign.auth.signup

import android.os.Bundle
import android.view.View
import androidx.core.text.method.LinkMovementMethodCompat
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.button.MaterialButton
import androidx.recyclerview.widget.RecyclerView
import com.alvetec.R
import com.alvetec.databinding.FRedesignAuthSignUpBinding
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionFragment
import com.alvetec.ui.utils.extensions.makeLinkSpannable
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignSignUpFragment :
    BaseGroupieWithActionFragment<IRedesignSignUpVm>(R.layout.f_redesign_auth_sign_up) {

    override val vm: IRedesignSignUpVm by viewModel<RedesignSignUpVm>()
    private val binding by viewBinding(FRedesignAuthSignUpBinding::bind)
    private val args by navArgs<RedesignSignUpFragmentArgs>()

    /**
     * Getters read the binding on each access, so the base class must use them only while the view
     * exists.
     */
    override val actionButton: MaterialButton get() = binding.btnAction
    override val recycler: RecyclerView get() = binding.items

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than onViewCreated, so it is not repeated when only the view
        // is rebuilt.
        vm.init(args.promoCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The space keeps the text already in the view apart from the appended link.
        binding.tvTerms.append(" ")
        binding.tvTerms.append(
            "Terms of Service".makeLinkSpannable(requireContext()) {
                vm.onTermsClick()
            }
        )
        // A text view passes taps to links in its text only when a link movement method is set.
        binding.tvTerms.movementMethod = LinkMovementMethodCompat.getInstance()
        binding.tvPrivacyPolice.append(" ")
        binding.tvPrivacyPolice.append(
            "Privacy Policy".makeLinkSpannable(requireContext()) {
                vm.onPolicyClick()
            }
        )
        binding.tvPrivacyPolice.movementMethod = LinkMovementMethodCompat.getInstance()
        binding.tvLogIn.append(" ")
        binding.tvLogIn.append(
            getString(R.string.log_in).makeLinkSpannable(requireContext()) {
                vm.onLoginClick()
            }
        )
        // No movement method is set on this view, so a listener on the whole view also forwards
        // taps to onLoginClick.
        binding.tvLogIn.setOnClickListener { vm.onLoginClick() }
    }
}

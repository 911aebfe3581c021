/*
 * Hosts a sign-up screen whose list and action button are driven by the groupie base fragment,
 * which reads them through the overridden recycler and actionButton properties. Navigation
 * arguments go into the view model once in onCreate. onViewCreated then appends clickable text to
 * three text views, and each forwards its tap to one view model method.
 */
package com.alvetec.ui.fragment.redesign.auth.signup.email

import android.os.Bundle
import android.view.View
import androidx.core.text.method.LinkMovementMethodCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.button.MaterialButton
import com.alvetec.R
import com.alvetec.databinding.FRedesignAuthSignUpEmailBinding
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionFragment
import com.alvetec.ui.utils.extensions.makeLinkSpannable
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignSignUpEmailFragment :
    BaseGroupieWithActionFragment<IRedesignSignUpEmailVm>(R.layout.f_redesign_auth_sign_up_email) {

    /**
     * Typed as the interface but built as RedesignSignUpEmailVm by Koin, so this fragment and its
     * base reach it only through interface methods.
     */
    override val vm: IRedesignSignUpEmailVm by viewModel<RedesignSignUpEmailVm>()

    /**
     * The getter reads the view binding on each access, so it is only usable while the fragment's
     * view exists.
     */
    override val actionButton: MaterialButton
        get() = binding.btnAction
    private val binding: FRedesignAuthSignUpEmailBinding by viewBinding(FRedesignAuthSignUpEmailBinding::bind)

    override val recycler: RecyclerView
        get() = binding.items

    private val args: RedesignSignUpEmailFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than onViewCreated, so recreating only the view does not
        // repeat it.
        vm.init(
            promoCode = args.promoCode,
            username = args.username,
            firstName = args.firstName,
            lastName = args.lastName,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The space separates the layout's own text from the appended link span.
            tvTerms.append(" ")
            tvTerms.append(
                "Terms of Service".makeLinkSpannable(requireContext()) {
                    vm.onTermsClick()
                }
            )
            // Without a link movement method, the span's click handler would never run.
            tvTerms.movementMethod = LinkMovementMethodCompat.getInstance()

            tvPrivacyPolice.append(" ")
            tvPrivacyPolice.append(
                "Privacy Policy".makeLinkSpannable(requireContext()) {
                    vm.onPolicyClick()
                }
            )
            tvPrivacyPolice.movementMethod = LinkMovementMethodCompat.getInstance()

            tvLogIn.append(" ")
            tvLogIn.append(getString(R.string.log_in).makeLinkSpannable(requireContext()) {
                vm.onLoginClick()
            })
            // No link movement method is set on this view, so the span does not receive taps here.
            // This listener on the whole view is what calls onLoginClick.
            tvLogIn.setOnClickListener {
                vm.onLoginClick()
            }
        }
    }
}

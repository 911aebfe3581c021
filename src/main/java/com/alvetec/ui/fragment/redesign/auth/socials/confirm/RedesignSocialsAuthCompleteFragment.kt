/*
 * Hosts the social registration completion screen. The base fragment drives the list and the
 * action button through the recycler and button this fragment supplies. This fragment also adds
 * tappable Terms and Privacy links that call back into the view model.
 */
package com.alvetec.ui.fragment.redesign.auth.socials.confirm

import android.os.Bundle
import android.view.View

import androidx.core.text.method.LinkMovementMethodCompat
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.button.MaterialButton
import com.alvetec.R
import com.alvetec.databinding.FRedesignAuthSocialRegisterCompleteBinding
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionFragment
import com.alvetec.ui.utils.extensions.makeLinkSpannable

import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignSocialsAuthCompleteFragment :
    BaseGroupieWithActionFragment<IRedesignSocialAuthCompleteVm>(R.layout.f_redesign_auth_social_register_complete) {

    /**
     * The property is typed as the interface, but Koin resolves it as the concrete
     * RedesignSocialAuthCompleteVm.
     */
    override val vm: IRedesignSocialAuthCompleteVm by viewModel<RedesignSocialAuthCompleteVm>()
    private val binding by viewBinding(FRedesignAuthSocialRegisterCompleteBinding::bind)
    override val isRefreshingEnabled: Boolean = true
    override val actionButton: MaterialButton
        get() = binding.btnAction
    override val recycler: RecyclerView
        get() = binding.items

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.tvTerms) {
            // The space separates the link from any text already in the view, and appending keeps
            // that text instead of replacing it.
            append(" ")
            append("Terms of Service".makeLinkSpannable(requireContext()) { vm.onTermsClick() })
            // Without a link movement method, taps on the appended link are not dispatched, so
            // vm.onTermsClick would never fire.
            movementMethod = LinkMovementMethodCompat.getInstance()
        }
        with(binding.tvPrivacyPolice) {
            append(" ")
            append("Privacy Policy".makeLinkSpannable(requireContext()) { vm.onPolicyClick() })
            movementMethod = LinkMovementMethodCompat.getInstance()
        }
    }
}

/*
 * Hosts the invitation-link sign-up screen: the base fragment renders the view model's groupie
 * items into the recycler and wires the action button, which this fragment supplies from its
 * binding. Its own work is to append a tappable "log in" link to the existing label and forward
 * taps on it to the view model.
 */
package com.alvetec.ui.fragment.redesign.auth.signup.link

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.button.MaterialButton
import com.alvetec.R
import com.alvetec.databinding.FRedesignAuthSignUpBinding
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionFragment
import com.alvetec.ui.utils.extensions.makeLinkSpannable
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignSignUpLinkFragment : BaseGroupieWithActionFragment<IRedesignSignUpLinkVm>(R.layout.f_redesign_auth_sign_up_link) {

    override val vm: IRedesignSignUpLinkVm by viewModel<RedesignSignUpLinkVm>()
    /**
     * The binding is tied to the fragment's view, so actionButton and recycler can be read only
     * while that view exists.
     */
    private val binding by viewBinding(FRedesignAuthSignUpBinding::bind)

    override val actionButton: MaterialButton
        get() = binding.btnAction

    override val recycler: RecyclerView
        get() = binding.items

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            tvLogIn.apply {
                // The leading space keeps the appended link apart from the label's existing text.
                append(" ")
                append(
                    getString(R.string.log_in).makeLinkSpannable(
                        context = requireContext(),
                        listener = { vm.onLoginClick() }
                    )
                )
                // Without LinkMovementMethod the TextView does not dispatch taps to clickable
                // spans, so the login callback would never fire.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}

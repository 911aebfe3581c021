/*
 * Shows the login screen as an item list with an action button, both handed to the base fragment,
 * and adds a sign-up link whose taps go to the view model.
 */
package com.alvetec.ui.fragment.redesign.auth.login

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.button.MaterialButton
import com.alvetec.R
import com.alvetec.databinding.FRedesignAuthLogInBinding
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionFragment
import com.alvetec.ui.utils.extensions.makeLinkSpannable
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignLoginFragment : BaseGroupieWithActionFragment<IRedesignLoginVm>(R.layout.f_redesign_auth_log_in) {
    /**
     * Koin creates the concrete RedesignLoginVm, but it is exposed only through the interface the
     * base fragment expects.
     */
    override val vm: IRedesignLoginVm by viewModel<RedesignLoginVm>()
    private val binding by viewBinding(FRedesignAuthLogInBinding::bind)

    override val actionButton: MaterialButton get() = binding.btnAction
    override val recycler: RecyclerView get() = binding.items

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The space separates the layout's existing text from the appended link, since append
        // keeps the text already set.
        binding.tvSignUp.append(" ")
        binding.tvSignUp.append(getString(R.string.sign_up).makeLinkSpannable(requireContext()) { vm.toSignUp() })
        // The whole view is also clickable, so taps outside the link span still reach toSignUp.
        binding.tvSignUp.setOnClickListener { vm.toSignUp() }
    }

}

/*
 * Hosts the author-selection step of a boost on the shared Groupie-with-action layout. It hands
 * the layout's toolbar, refresh layout, list and action button to the base fragment, with
 * pull-to-refresh turned off.
 */
package com.alvetec.ui.fragment.redesign.wallet

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alvetec.R
import com.alvetec.databinding.FBaseGroupieWithActionBinding
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class BoostSelectAuthorFragment : BaseGroupieWithActionFragment<BoostSelectAuthorVm>(R.layout.f_base_groupie_with_action) {
    override val vm by viewModel<BoostSelectAuthorVm>()
    private val binding by viewBinding(FBaseGroupieWithActionBinding::bind)
    private val args by navArgs<BoostSelectAuthorFragmentArgs>()
    override val materialToolbar get() = binding.toolbar
    override val swipeRefreshLayout get() = binding.refreshLayout
    override val isRefreshingEnabled = false
    override val recycler get() = binding.items
    override val actionButton get() = binding.layoutAction.btnAction

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // vm.init runs before super.onViewCreated, so the boost code and category from the
        // navigation arguments reach the view model before the base class's own onViewCreated.
        vm.init(args.boostCode, args.category)
        super.onViewCreated(view, savedInstanceState)
    }
}

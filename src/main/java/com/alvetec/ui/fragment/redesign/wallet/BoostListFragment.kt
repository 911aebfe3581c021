/*
 * Screen that hands its navigation arguments (mode, category, activated toast) to the view model
 * and gives the bound recycler, swipe refresh layout and toolbar to the Groupie base fragment,
 * which uses them in its own setup.
 */
package com.alvetec.ui.fragment.redesign.wallet

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FBoostListBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class BoostListFragment : BaseGroupieFragment<BoostListVm>(R.layout.f_boost_list) {

    override val vm by viewModel<BoostListVm>()
    private val binding by viewBinding(FBoostListBinding::bind)
    private val args by navArgs<BoostListFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is set up before super.onViewCreated, so it already holds the arguments
        // when the base class setup runs.
        vm.init(args.mode, args.category, args.activatedToast)
        super.onViewCreated(view, savedInstanceState)
    }

    override val recycler: RecyclerView get() = binding.items

    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout

    override val materialToolbar: MaterialToolbar get() = binding.toolbar
}

/*
 * Hosts the logbook list screen. It binds the layout and hands its list, toolbar and refresh views
 * to the base fragment. It passes the author fields from the navigation arguments into the
 * view-model when the fragment is created. The view getters read the binding, so they only work
 * once the view exists.
 */
package com.alvetec.ui.fragment.redesign.logbook.all.autobrand

import android.os.Bundle

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignLogbooksAllBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignAllAutoBrandLogbooksFragment : BaseGroupieFragment<IRedesignAllAutoBrandLogbooksVm>(R.layout.f_redesign_logbooks_all) {

    val binding by viewBinding(FRedesignLogbooksAllBinding::bind)

    /**
     * Typed as the interface but created as the concrete class, which Koin builds with its
     * injected dependencies.
     */
    override val vm: IRedesignAllAutoBrandLogbooksVm by viewModel<RedesignAllAutoBrandLogbooksVm>()

    val args: RedesignAllAutoBrandLogbooksFragmentArgs by navArgs()

    override val recycler: RecyclerView get() = binding.items

    override val materialToolbar: MaterialToolbar get() = binding.toolbar

    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so it does not run again when only the view is recreated.
        vm.init(args.authorSlug, args.authorName, args.authorLink)
    }
}

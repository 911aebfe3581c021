/*
 * Shows the logbook main-info edit screen on the shared groupie-with-action layout. The base
 * fragment gets its toolbar, refresh layout, recycler and action button from the view binding. The
 * view model comes from Koin and is started from onCreate with the two navigation-argument slugs.
 */
package com.alvetec.ui.fragment.redesign.logbook.edit.main

import android.os.Bundle

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.alvetec.R
import com.alvetec.databinding.FBaseGroupieWithActionBinding
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignLogbookEditMainInfoFragment : BaseGroupieWithActionFragment<IRedesignLogbookEditMainInfoVm>(R.layout.f_base_groupie_with_action) {

    /**
     * Koin builds the concrete RedesignLogbookEditMainInfoVm, but the fragment only uses it
     * through the interface.
     */
    override val vm: IRedesignLogbookEditMainInfoVm by viewModel<RedesignLogbookEditMainInfoVm>()

    private val args by navArgs<RedesignLogbookEditMainInfoFragmentArgs>()

    private val binding by viewBinding(FBaseGroupieWithActionBinding::bind)

    override val materialToolbar: MaterialToolbar get() = binding.toolbar

    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout

    /**
     * Pull-to-refresh stays off on this screen.
     */
    override val isRefreshingEnabled: Boolean get() = false

    override val recycler: RecyclerView get() = binding.items

    override val actionButton: MaterialButton get() = binding.layoutAction.btnAction

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs on each fragment creation, before the view exists. Either slug may be null and
        // is passed on unchanged.
        vm.init(args.logbookSlug, args.autoBrandChannelSlug)
    }
}

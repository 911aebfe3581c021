/*
 * Shows the logbook edit screen on the shared groupie layout and hands its toolbar, refresh layout
 * and list to the base fragment. Koin supplies the concrete RedesignLogbookEditVm behind the
 * interface. The slug from the navigation arguments is passed to init as soon as the fragment is
 * created.
 */
package com.alvetec.ui.fragment.redesign.logbook.edit

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FBaseGroupieBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignLogbookEditFragment : BaseGroupieFragment<IRedesignLogbookEditVm>(R.layout.f_base_groupie) {
    override val vm: IRedesignLogbookEditVm by viewModel<RedesignLogbookEditVm>()

    private val args: RedesignLogbookEditFragmentArgs by navArgs()

    private val binding: FBaseGroupieBinding by viewBinding(FBaseGroupieBinding::bind)

    override val materialToolbar: MaterialToolbar
        get() = binding.toolbar

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout

    override val recycler: RecyclerView
        get() = binding.items

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs in onCreate rather than in a view callback, so rebuilding the view from the
        // back stack does not call init again. A configuration change recreates the fragment and
        // calls it again on the retained view model.
        vm.init(args.logbookSlug)
    }
}

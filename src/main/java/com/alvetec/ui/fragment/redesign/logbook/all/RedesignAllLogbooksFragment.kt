/*
 * Shows one author's logbooks: the fragment hands its recycler, toolbar and refresh layout to the
 * base fragment and leaves the data to the view model. The author's slug, name and link come in as
 * navigation arguments and go to the view model once in onCreate, and a toolbar share click is
 * passed on to it.
 */
package com.alvetec.ui.fragment.redesign.logbook.all

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignLogbooksAllBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignAllLogbooksFragment : BaseGroupieFragment<IRedesignAllLogbooksVm>(R.layout.f_redesign_logbooks_all) {

    val args: RedesignAllLogbooksFragmentArgs by navArgs()

    val binding: FRedesignLogbooksAllBinding by viewBinding(FRedesignLogbooksAllBinding::bind)

    override val vm: IRedesignAllLogbooksVm by viewModel<RedesignAllLogbooksVm>()

    /**
     * These getters read the binding on each access, so they work only while the fragment's view
     * exists.
     */
    override val recycler: RecyclerView get() = binding.items

    override val materialToolbar: MaterialToolbar get() = binding.toolbar

    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed in onCreate, not onViewCreated, so it is not repeated when the view is rebuilt
        // from the back stack.
        vm.init(args.authorSlug, args.authorName, args.authorLink)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                // Returning true marks the share click as handled; any other item returns false.
                R.id.menu_share -> {
                    vm.onShareClick()
                    true
                }
                else -> false
            }
        }
    }
}

/*
 * Hosts the all-channels list screen and hands its list, toolbar and refresh views to
 * BaseGroupieFragment through the overridden properties. The view model is set up from the
 * navigation arguments in onCreate, and the toolbar's share item is routed to the view model.
 */
package com.alvetec.ui.fragment.redesign.channel.all

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignChannelsAllBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignAllChannelsFragment : BaseGroupieFragment<IRedesignAllChannelsVm>(R.layout.f_redesign_channels_all) {
    private val binding by viewBinding(FRedesignChannelsAllBinding::bind)
    val args by navArgs<RedesignAllChannelsFragmentArgs>()

    override val vm: IRedesignAllChannelsVm by viewModel<RedesignAllChannelsVm>()
    override val recycler: RecyclerView get() = binding.items
    override val materialToolbar: MaterialToolbar get() = binding.toolbar
    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called in onCreate rather than onViewCreated, so init runs once per fragment instance
        // and not again each time the view is rebuilt.
        vm.init(args.authorSlug, args.authorName, args.authorLink)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returning true marks the click as handled; any item other than menu_share returns false
        // and is left unconsumed.
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_share -> {
                    vm.onShareClick()
                }

                else -> return@setOnMenuItemClickListener false
            }

            true
        }
    }
}

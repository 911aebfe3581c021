/*
 * Shows a searchable list through the shared Groupie base fragment, supplying it with the
 * recycler, toolbar and refresh layout taken from the view binding. The view model gets the
 * channel slug from the navigation arguments in onCreate, before any view exists. After that, the
 * toolbar search field forwards each submitted or changed query to it.
 */
package com.alvetec.ui.fragment.redesign.channel.edit.editor

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignChannelEditorsBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignChannelEditorsFragment :
    BaseGroupieFragment<IRedesignChannelEditorsVm>(layoutId = R.layout.f_redesign_channel_editors) {

    /**
     * Typed as the interface, but Koin builds the concrete RedesignChannelEditorsVm.
     */
    override val vm: IRedesignChannelEditorsVm by viewModel<RedesignChannelEditorsVm>()

    private val binding: FRedesignChannelEditorsBinding by viewBinding(FRedesignChannelEditorsBinding::bind)

    override val isRefreshingEnabled = false

    override val recycler: RecyclerView
        get() = binding.items
    override val materialToolbar: MaterialToolbar
        get() = binding.toolbar
    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout

    private val args: RedesignChannelEditorsFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Running this in onCreate rather than onViewCreated means it happens once per fragment
        // instance, not again each time the view is rebuilt from the back stack.
        vm.init(args.channelSlug)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is attached only when the search item has an action view that is a
        // SearchView.
        binding.toolbar.menu.findItem(R.id.menu_search).actionView?.apply {
            (this as? SearchView)?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Submitting a query and every text change send the same update, and returning
                    // true marks each event as handled.
                    vm.onQueryEdited(query.toString())
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    vm.onQueryEdited(newText.toString())
                    return true
                }
            })
        }
    }
}

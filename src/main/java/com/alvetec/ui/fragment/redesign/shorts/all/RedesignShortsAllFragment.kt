/*
 * Shows one author's shorts as a three-column grid, with a share action in the toolbar. The base
 * fragment gets the recycler, toolbar and refresh layout through the overridden getters, all read
 * from the view binding. The view model is set up from the navigation arguments in onCreate, and
 * the grid spacing and menu handling are attached in onViewCreated, once the binding exists.
 */
package com.alvetec.ui.fragment.redesign.shorts.all

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignMediaBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import com.alvetec.ui.fragment.redesign.media.MediaItemDecorator

import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignShortsAllFragment :
    BaseGroupieFragment<IRedesignShortsAllVm>(R.layout.f_redesign_media) {

    val binding: FRedesignMediaBinding by viewBinding(FRedesignMediaBinding::bind)
    override val vm: IRedesignShortsAllVm by viewModel<RedesignShortsAllVm>()

    override val recycler: RecyclerView
        get() = binding.items
    override val materialToolbar: MaterialToolbar
        get() = binding.toolbar
    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout

    val args: RedesignShortsAllFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, so a view rebuilt from the back stack does not reload; a new fragment
        // instance calls init again on the retained view model, which reloads the list.
        vm.init(args.authorSlug, args.authorName, args.authorLink)

        // Three columns; the decorator below is also given 3, so change both together or spacing
        // will not match the grid.
        adapter.setSpanCount(3)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.items.addItemDecoration(
            MediaItemDecorator(
                resources.getDimensionPixelOffset(R.dimen.redesign_default_margin_1_4),
                3
            )
        )

        // Returns true only for the share item, marking it handled; any other item returns false
        // and is left to other handlers.
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.menu_share) {
                vm.onShareClick()
                true
            } else {
                false
            }
        }
    }

}

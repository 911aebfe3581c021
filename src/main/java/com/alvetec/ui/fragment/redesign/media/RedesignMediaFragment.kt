/*
 * Shows the media items supplied by the view model in a three-column grid, with pull-to-refresh
 * and a toolbar share action. The navigation arguments go to the view model in onCreate, before
 * any view exists. The view setup then adds an item decorator and routes the share menu item back
 * to the view model.
 */
package com.alvetec.ui.fragment.redesign.media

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

import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignMediaFragment : BaseGroupieFragment<IRedesignMediaVm>(R.layout.f_redesign_media) {

    val binding by viewBinding(FRedesignMediaBinding::bind)
    override val vm: IRedesignMediaVm by viewModel<RedesignMediaVm>()
    override val recycler: RecyclerView get() = binding.items
    val args: RedesignMediaFragmentArgs by navArgs()

    override val materialToolbar: MaterialToolbar get() = binding.toolbar
    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout

    override fun onCreate(args: Bundle?) {
        super.onCreate(args)
        // Uses this.args because the onCreate parameter named args hides the navigation arguments
        // property.
        vm.init(this.args.authorSlug, this.args.authorName, this.args.authorLink)
        // Media grid is laid out in three columns
        adapter.setSpanCount(3)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The decorator gets a margin offset and the column count 3, matching the span count set
        // in onCreate.
        binding.items.addItemDecoration(
            MediaItemDecorator(
                resources.getDimensionPixelOffset(R.dimen.redesign_default_margin_1_4),
                3
            )
        )
        binding.toolbar.setOnMenuItemClickListener {
            // Returns false for any other item id, so that item stays unhandled here.
            return@setOnMenuItemClickListener when (it.itemId) {
                R.id.menu_share -> {
                    vm.onShareClick()
                    true
                }
                else -> false
            }
        }
    }

}

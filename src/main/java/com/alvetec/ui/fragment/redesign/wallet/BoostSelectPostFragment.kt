/*
 * Shows a three-column grid screen for choosing a post to boost. It hands the navigation arguments
 * to the view model, then lets the base fragment set up the toolbar, list and action button. It
 * installs a grid layout that takes its span sizes from the adapter, plus an item decoration that
 * spaces the cells evenly. The decoration is held in a field so onDestroyView can remove it.
 */
package com.alvetec.ui.fragment.redesign.wallet

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.alvetec.R
import com.alvetec.databinding.FBaseGroupieWithActionBinding
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class BoostSelectPostFragment : BaseGroupieWithActionFragment<BoostSelectPostVm>(R.layout.f_base_groupie_with_action) {
    override val vm: BoostSelectPostVm by viewModel()
    private val binding: FBaseGroupieWithActionBinding by viewBinding(FBaseGroupieWithActionBinding::bind)
    private val args: BoostSelectPostFragmentArgs by navArgs()

    override val materialToolbar: MaterialToolbar get() = binding.toolbar
    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout
    /**
     * Pull-to-refresh is turned off for this screen.
     */
    override val isRefreshingEnabled: Boolean = false
    override val recycler: RecyclerView get() = binding.items
    override val actionButton: MaterialButton get() = binding.layoutAction.btnAction

    private var gridDecoration: RecyclerView.ItemDecoration? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the adapter the same column count that the GridLayoutManager in onViewCreated
        // uses, so its spanSizeLookup works with three columns.
        adapter.spanCount = SPAN_COUNT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super.onViewCreated, so the view model already has the boost code and author
        // slug when the base view setup runs.
        vm.init(args.boostCode, args.authorSlug)

        super.onViewCreated(view, savedInstanceState)

        binding.items.layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT).also {
            it.spanSizeLookup = adapter.spanSizeLookup
        }
        val spacing = resources.getDimensionPixelSize(R.dimen.redesign_default_margin_1_4)
        val padding = resources.getDimensionPixelSize(R.dimen.redesign_default_margin)
        binding.items.setPadding(padding, binding.items.paddingTop, padding, binding.items.paddingBottom)
        // Lets cells draw into the side padding, which the negative offsets of full-width rows
        // need.
        binding.items.clipToPadding = false
        val decoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val layoutParams = view.layoutParams
                // Views without grid layout params get no offsets.
                if (layoutParams !is GridLayoutManager.LayoutParams) return

                // Full-width items stretch over the horizontal list padding
                if (layoutParams.spanSize != 1) {
                    outRect.left = -padding
                    outRect.right = -padding
                    return
                }

                val spanIndex = layoutParams.spanIndex
                // Splits the spacing so every gap between columns is the same width; with spacing
                // 10, the left/right offsets are 0/7, 3/4 and 6/0, so each gap is 7+3 = 4+6 = 10.
                outRect.left = spanIndex * spacing / SPAN_COUNT
                outRect.right = spacing - (spanIndex + 1) * spacing / SPAN_COUNT
                outRect.bottom = spacing
            }
        }

        binding.items.addItemDecoration(decoration)
        gridDecoration = decoration
    }


    override fun onDestroyView() {
        // Removes the decoration from the list before the base teardown and clears the field, so
        // no stale decoration outlives the view.
        gridDecoration?.let { binding.items.removeItemDecoration(it) }
        gridDecoration = null
        super.onDestroyView()
    }

    companion object {
        private const val SPAN_COUNT = 3
    }

}

/*
 * Shows post drafts as a Groupie list with a toolbar and pull-to-refresh, handing its layout views
 * to the base fragment through overridden properties. The navigation arguments reach the view
 * model once per fragment creation, in onCreate, before any view exists.
 */
package com.alvetec.ui.fragment.redesign.post.drafts

import android.os.Bundle

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignPostDraftsBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignPostDraftsFragment : BaseGroupieFragment<IRedesignPostDraftsVm>(R.layout.f_redesign_post_drafts) {
    /**
     * Koin builds the concrete RedesignPostDraftsVm, but the base class sees only the interface.
     */
    override val vm: IRedesignPostDraftsVm by viewModel<RedesignPostDraftsVm>()
    private val args: RedesignPostDraftsFragmentArgs by navArgs()
    private val binding: FRedesignPostDraftsBinding by viewBinding(FRedesignPostDraftsBinding::bind)
    /**
     * These getters read the view binding on each access, so they work only while the fragment's
     * view exists.
     */
    override val materialToolbar: MaterialToolbar get() = binding.toolbar
    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout
    override val isRefreshingEnabled: Boolean get() = true
    override val recycler: RecyclerView get() = binding.items

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated fragment calls this again, possibly on a retained view model.
        vm.init(args.resultCode, args.isShorts)
    }
}

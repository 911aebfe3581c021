/*
 * Shows the category list in the shared base list layout, giving the base fragment the toolbar,
 * refresh layout and recycler from that binding. The result code from the navigation arguments
 * reaches the view model in onCreate, before the view is built.
 */
package com.alvetec.ui.fragment.redesign.post.publish.category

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

class RedesignPostPublishCategoryFragment :
    BaseGroupieFragment<IRedesignPostPublishCategoryVm>(R.layout.f_base_groupie) {

    /**
     * Koin creates the concrete class, and the fragment sees only the interface.
     */
    override val vm: IRedesignPostPublishCategoryVm by viewModel<RedesignPostPublishCategoryVm>()

    private val args: RedesignPostPublishCategoryFragmentArgs by navArgs()

    private val binding: FBaseGroupieBinding by viewBinding(FBaseGroupieBinding::bind)

    override val materialToolbar: MaterialToolbar
        get() = binding.toolbar
    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout
    /**
     * Refreshing is disabled, though the refresh layout is still supplied.
     */
    override val isRefreshingEnabled: Boolean
        get() = false
    override val recycler: RecyclerView
        get() = binding.items

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is called once per fragment instance rather than on each view recreation.
        vm.init(args.resultCode)
    }

}

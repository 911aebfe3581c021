/*
 * Hosts the publish-settings screen, a toolbar, a list with refreshing turned off and two buttons,
 * all taken from the view binding and supplied to the base fragment. In onCreate the view model
 * gets the author from the navigation arguments, before any view exists. onViewCreated then sends
 * clicks on the second button to the preview handler, while the first button is passed to the base
 * class as its action button.
 */
package com.alvetec.ui.fragment.redesign.post.publish

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.alvetec.R
import com.alvetec.databinding.FRedesignPostPublishSettingsBinding
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignPostPublishSettingsFragment :
    BaseGroupieWithActionFragment<IRedesignPostPublishSettingsVm>(R.layout.f_redesign_post_publish_settings) {

    /**
     * The property has the interface type, while Koin builds the concrete
     * RedesignPostPublishSettingsVm.
     */
    override val vm: IRedesignPostPublishSettingsVm by viewModel<RedesignPostPublishSettingsVm>()

    private val args: RedesignPostPublishSettingsFragmentArgs by navArgs()

    private val binding: FRedesignPostPublishSettingsBinding by viewBinding(FRedesignPostPublishSettingsBinding::bind)

    override val materialToolbar: MaterialToolbar
        get() = binding.toolbar
    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout
    /**
     * Pull-to-refresh stays off, but the refresh layout is still given to the base class.
     */
    override val isRefreshingEnabled: Boolean
        get() = false
    override val recycler: RecyclerView
        get() = binding.items
    override val actionButton: MaterialButton
        get() = binding.btnAction

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs once per fragment instance, not again each time only the view is recreated.
        vm.init(args.author)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnAction2.setOnClickListener { vm.onPreviewClick() }
    }

}

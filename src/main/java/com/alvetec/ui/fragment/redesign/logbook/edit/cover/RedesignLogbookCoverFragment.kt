/*
 * Shows a logbook's cover image and its image list, and forwards the user's edit, select and add
 * clicks to the view model. The view model is initialised once with the logbook slug from the
 * navigation arguments. Each view then collects two state flows and renders them. Cover state
 * switches between the cover and no-cover groups, and images state shows or hides the list.
 */
package com.alvetec.ui.fragment.redesign.logbook.edit.cover

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignLogbookCoverBinding
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmFragment
import com.alvetec.ui.utils.extensions.setImage
import com.xwray.groupie.GroupieAdapter
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignLogbookCoverFragment :
    BaseMvvmFragment<IRedesignLogbookCoverVm>(R.layout.f_redesign_logbook_cover) {
    override val vm: IRedesignLogbookCoverVm by viewModel<RedesignLogbookCoverVm>()
    private val binding: FRedesignLogbookCoverBinding by viewBinding(FRedesignLogbookCoverBinding::bind)
    private val args: RedesignLogbookCoverFragmentArgs by navArgs()
    /**
     * The adapter is created with the fragment, not the view, so the same instance is reattached
     * whenever the view is recreated.
     */
    private val imagesAdapter = GroupieAdapter()
    override val materialToolbar: MaterialToolbar get() = binding.toolbar
    override val swipeRefreshLayout: SwipeRefreshLayout? get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate rather than onViewCreated, so a view recreation (for example
        // returning from the back stack) does not re-initialise the view model.
        vm.init(args.logbookSlug)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvImages.adapter = imagesAdapter
        // Runs in the view lifecycle scope, so collection stops when the view is destroyed.
        // collectLatest drops rendering of an older state if a newer one arrives first.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.imagesState.collectLatest(::setImagesState)
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.coverState.collectLatest(::setCoverState)
        }
        binding.ivCoverEdit.setOnClickListener { vm.onCoverChangeClick() }
        binding.btnAddCover.setOnClickListener { vm.onSelectCoverClick() }
        binding.btnAddImages.setOnClickListener { vm.onAddImagesClick() }
    }

    internal fun setCoverState(state: LogbookCoverState) {
        // Visibility is set before the when, so the two groups are toggled even in the NoCover
        // branch, which has no other work.
        binding.groupCoverExits.visibility = if (state is LogbookCoverState.Cover) View.VISIBLE else View.GONE
        binding.groupCoverExitsNot.visibility = if (state is LogbookCoverState.NoCover) View.VISIBLE else View.GONE
        when (state) {
            is LogbookCoverState.Cover -> {
                binding.ivCover.setImage(state.imageUrl)
            }
            LogbookCoverState.NoCover -> {
            }
        }
    }

    internal fun setImagesState(state: LogbookImagesState) {
        when (state) {
            is LogbookImagesState.HaveImages -> {
                binding.rvImages.visibility = View.VISIBLE
                // The whole image set arrives as a single section, so the adapter always holds one
                // group.
                imagesAdapter.replaceAll(listOf(state.imagesSection))
            }
            LogbookImagesState.NoImages -> {
                binding.rvImages.visibility = View.GONE
            }
        }
    }
}

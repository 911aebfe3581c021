/*
 * Hosts a searchable, paged list screen for one profile, whose content is switched by three tabs
 * while the view model owns all the data. The fragment arguments (slug, initial tab, tab
 * visibility) are handed to the view model once in onCreate. onViewCreated then wires user input
 * (back, search text, swipe refresh, tab selection, scrolling) to view model calls. It also
 * collects the view model's flows into the title, tab strip, empty state and refresh indicator.
 * Tab positions 0 to 2 must keep the same order in setupTabs, its initial index and tabByIndex.
 */
package com.alvetec.ui.fragment.redesign.profile.followlist

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayout
import com.alvetec.R
import com.alvetec.databinding.FFollowListBinding
import com.alvetec.ui.adapter.TabsItemTab
import com.alvetec.ui.adapter.setMotoTabs
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import com.alvetec.ui.fragment.makeposts.listeners.SimpleTextWatcher
import com.alvetec.ui.utils.extensions.subToVm
import com.alvetec.ui.utils.pagination.PaginationScrollListener
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class FollowListFragment : BaseGroupieFragment<IFollowListVm>(R.layout.f_follow_list) {

    override val vm: IFollowListVm by viewModel<FollowListVm>()

    private val binding by viewBinding(FFollowListBinding::bind)

    override val recycler: RecyclerView
        get() = binding.rvItems

    /**
     * A missing slug argument becomes an empty string. The arguments are read again on each
     * access, so these getters throw if the fragment has no arguments bundle.
     */
    private val profileSlug: String
        get() = requireArguments().getString(ARG_SLUG).orEmpty()

    /**
     * Defaults to "FOLLOWERS" when absent. FollowListTab.fromArg turns this text into a tab both
     * in onCreate and again in setupTabs.
     */
    private val initialTabArg: String
        get() = requireArguments().getString(ARG_INITIAL_TAB, "FOLLOWERS")

    private val showTabsArg: Boolean
        get() = requireArguments().getBoolean(ARG_SHOW_TABS, true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so the view model has its profile and starting tab before
        // any of its flows is collected.
        vm.init(
            profileSlug,
            FollowListTab.fromArg(initialTabArg),
            showTabsArg,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivBack.setOnClickListener { vm.onCancelClick() }
        binding.etSearch.addTextChangedListener(queryWatcher)
        binding.swipeRefresh.setOnRefreshListener { vm.onRefresh() }

        subToVm { vm.screenTitleFlow.collectLatest { binding.tvTitle.text = it } }
        subToVm {
            // Each emission toggles the tab strip and re-anchors the search field. Tabs are
            // rebuilt every time true arrives, and the initial index comes from the argument, not
            // from the current selection.
            vm.showTabsFlow.collectLatest { show ->
                binding.tabs.isVisible = show
                updateSearchTopConstraint(show)
                if (show) setupTabs()
            }
        }
        subToVm {
            // A non-null message hides the list and shows the text; null shows the list and clears
            // the text.
            vm.emptyMessageFlow.collectLatest { message ->
                binding.tvEmpty.isVisible = message != null
                binding.rvItems.isVisible = message == null
                binding.tvEmpty.text = message.orEmpty()
            }
        }
        subToVm {
            vm.isRefreshingFlow.collectLatest { refreshing ->
                binding.swipeRefresh.isRefreshing = refreshing
            }
        }

        // Pagination is only attached when the recycler uses a LinearLayoutManager; otherwise the
        // method returns here without it.
        val layoutManager = binding.rvItems.layoutManager as? LinearLayoutManager ?: return
        // The listener reports through vm.onLoadMore, and whether a page is actually fetched is
        // left to the view model.
        binding.rvItems.addOnScrollListener(
            PaginationScrollListener(layoutManager, 4) { vm.onLoadMore() },
        )
    }

    private fun setupTabs() {
        val tabs = listOf(
            TabsItemTab(
                getString(R.string.follow_list_tab_followers),
                TAB_FOLLOWERS,
            ),
            TabsItemTab(
                getString(R.string.follow_list_tab_following),
                TAB_FOLLOWING,
            ),
            TabsItemTab(
                getString(R.string.follow_list_tab_vehicles),
                TAB_VEHICLES,
            ),
        )
        val initialIndex = when (FollowListTab.fromArg(initialTabArg)) {
            FollowListTab.FOLLOWERS -> 0
            FollowListTab.FOLLOWING -> 1
            FollowListTab.VEHICLES -> 2
        }
        binding.tabs.setMotoTabs(
            tabListener,
            tabs,
            initialIndex,
        )
    }

    /**
     * Only selection is forwarded; unselect and reselect do nothing, so tapping the current tab
     * does not reload.
     */
    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            tabByIndex(tab.position)?.let(vm::onTabSelected)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}
        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    /**
     * Maps a tab position back to its FollowListTab. For example, position 1 gives FOLLOWING, and
     * any position outside 0 to 2 yields null, so no call reaches the view model.
     */
    private fun tabByIndex(position: Int): FollowListTab? = when (position) {
        0 -> FollowListTab.FOLLOWERS
        1 -> FollowListTab.FOLLOWING
        2 -> FollowListTab.VEHICLES
        else -> null
    }

    private fun updateSearchTopConstraint(showTabs: Boolean) {
        // Assigning the params back makes the view apply the changed constraint. With tabs shown
        // the search field sits below the tab strip; otherwise it sits below the back button.
        val params = binding.etSearch.layoutParams as ConstraintLayout.LayoutParams
        params.topToBottom = if (showTabs) binding.tabs.id else binding.ivBack.id
        binding.etSearch.layoutParams = params
    }

    private val queryWatcher = object : SimpleTextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Every edit is passed on, including clearing the field, which sends an empty string.
            vm.onSearchQueryChange(s?.toString().orEmpty())
        }
    }

    companion object {
        private const val ARG_SLUG = "slug"
        private const val ARG_INITIAL_TAB = "initialTab"
        private const val ARG_SHOW_TABS = "showTabs"
        /**
         * These ids are given to TabsItemTab and are separate from the 0-based positions used for
         * the selection mapping and the initial index.
         */
        private const val TAB_FOLLOWERS = 1
        private const val TAB_FOLLOWING = 2
        private const val TAB_VEHICLES = 3
    }
}

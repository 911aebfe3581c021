/*
 * Drives the Explore tab: a Groupie list screen with swipe refresh whose list comes from the base
 * class and the view model, while this fragment builds the category chips, the toolbar badges and
 * the click handlers. Each emission of vm.filters rebuilds the chips. The chosen label is kept in
 * lastSelectedTab, which survives recreation through the saved state, and the matching filter is
 * passed to vm.onCategorySelected. The interaction flag and MxHolder's count drive the
 * notification and chat icons, and clicks are forwarded to the view model.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.Chip
import com.alvetec.R
import com.alvetec.databinding.FRedesignNavExploreBinding
import com.alvetec.databinding.IInputChipItemBinding
import com.alvetec.domain.domain.model.handbook.HandbookFilterType
import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import com.alvetec.ui.fragment.redesign.tabs.setMessagesCount
import com.alvetec.ui.fragment.redesign.tabs.setNotificationsIcon
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.utils.setOnDebugTripleTapOpenDevMenu
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class RedesignExploreFragment :
    BaseGroupieFragment<IRedesignExploreVm>(R.layout.f_redesign_nav_explore),KoinComponent {

    override val isRefreshingEnabled: Boolean = true
    /**
     * These getters read the view binding, so they are only valid between view creation and view
     * destruction.
     */
    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout
    override val recycler: RecyclerView get() = binding.items
    override val materialToolbar: MaterialToolbar? get() = binding.toolbar

    override val vm: IRedesignExploreVm by viewModel<RedesignExploreVm>()
    private val binding: FRedesignNavExploreBinding by viewBinding(FRedesignNavExploreBinding::bind)

    private val appNavigator: AppNavigator by inject()

    /**
     * Kept in this fragment instance and written to the saved state bundle so it survives recreation.
     */
    private var lastSelectedTab: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no bundle the current value is kept, which is null on first creation, so the first
        // chip ends up selected.
        lastSelectedTab = savedInstanceState?.getString("last_selected_tab") ?: lastSelectedTab
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("last_selected_tab", lastSelectedTab)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume: the navigator first gets a chance to show a pending logbook
        // review, then the view model is told the tab is visible.
        appNavigator.tryShowPendingLogbookReview()
        vm.onExploreVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle so collection ends with the view. With collectLatest, each
        // new filter list rebuilds the chips from scratch.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.filters.collectLatest { filters ->
                initChips(filters)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.hasNewInteractionsFlow.collectLatest { hasNew ->
                Log.d("APP_TAG_IX_BADGE", "Explore UI collect hasNew=$hasNew → setNotificationsIcon")
                binding.ivNotifications.setNotificationsIcon(hasNew)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            MxHolder.notificationsFlow.collectLatest { count ->
                binding.ivChats.setMessagesCount(count)
            }
        }

        binding.ivSearch.setOnClickListener {
            vm.onSearchClick()
        }
        binding.ivNotifications.setOnClickListener {
            vm.onInteractionsClick()
        }
        binding.ivChats.setOnClickListener {
            vm.onChatsClick()
        }

        // Скрытый вход в Dev Menu: 3 тапа по логотипу
        binding.flLogoContainer.setOnDebugTripleTapOpenDevMenu(requireContext())
    }

    /**
     * Clears every chip and inflates one per filter, so calling this repeatedly never duplicates
     * chips.
     */
    private fun initChips(filters: List<HandbookFilterType>) {
        binding.categoriesChips.removeAllViews()
        val inflater: LayoutInflater = LayoutInflater.from(binding.categoriesChips.context)

        filters.forEachIndexed { index, filter ->
            val chip: Chip = IInputChipItemBinding.inflate(
                inflater,
                binding.categoriesChips,
                false
            ).root

            chip.text = filter.label
            chip.isCheckable = true
            // Matching ignores case, so a saved "news" checks a chip labelled "News". If nothing
            // is saved, only index 0 is checked. A saved label missing from the list leaves no
            // chip checked.
            chip.isChecked = lastSelectedTab?.contentEquals(filter.label, true) ?: (index == 0)

            binding.categoriesChips.addView(chip)
        }

        // The listener is set again on each rebuild and captures this call's filters list.
        binding.categoriesChips.setOnCheckedStateChangeListener { group, checkedIds ->
            Log.d("APP_TAG", "initChips: setOnCheckedStateChangeListener checkedIds $checkedIds")
            // An empty set means nothing is checked; the handler returns early and keeps the
            // previous lastSelectedTab.
            val checkedId = checkedIds.firstOrNull() ?: return@setOnCheckedStateChangeListener
            val checkedChip = group.children.firstOrNull { it.id == checkedId } as? Chip
            val tag = checkedChip?.text?.toString() ?: return@setOnCheckedStateChangeListener
            lastSelectedTab = tag
            // Unlike the case-insensitive check above, this lookup is exact. It still finds the
            // filter because the chip text was set from filter.label.
            val filterByLabel = filters.firstOrNull { f -> f.label == tag } ?: return@setOnCheckedStateChangeListener
            vm.onCategorySelected(filterByLabel)
        }
    }
}

/*
 * Builds the home tab screen: a list handled by the base fragment, a row of category chips, and
 * toolbar icons for search, notifications and chats. The view model's filter list rebuilds the
 * chips, and a checked chip is passed back through onCategorySelected. Separately, the view
 * model's selectFilterFlow checks a chip by label. lastSelectedTab is shared between chip rebuilds
 * and the check listener, so a user's choice survives a fresh filter list. Icon badges follow the
 * view model's interaction flow and MxHolder's notification flow.
 */
package com.alvetec.ui.fragment.redesign.tabs.home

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
import com.alvetec.databinding.FRedesignNavHomeBinding
import com.alvetec.databinding.IInputChipItemBinding
import com.alvetec.domain.domain.model.handbook.HandbookFilterType
import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import com.alvetec.ui.fragment.redesign.tabs.setMessagesCount
import com.alvetec.ui.fragment.redesign.tabs.setNotificationsIcon
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.utils.setOnDebugTripleTapOpenDevMenu
import com.alvetec.ui.utils.views.selectByLabel
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class RedesignHomeFragment : BaseGroupieFragment<IRedesignHomeVm>(
    R.layout.f_redesign_nav_home
), KoinComponent {

    /**
     * Declared as the interface type but created as RedesignHomeVm through Koin.
     */
    override val vm: IRedesignHomeVm by viewModel<RedesignHomeVm>()

    override val isRefreshingEnabled: Boolean = true
    /**
     * Getters read the binding on each access, so they only work once the view exists.
     */
    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout
    override val recycler: RecyclerView get() = binding.items

    override val materialToolbar: MaterialToolbar
        get() = binding.toolbar

    /**
     * Label of the chip the user last checked, or null until the first check; initChips uses it so
     * a rebuilt chip row keeps that choice instead of the default.
     */
    private var lastSelectedTab: String? = null
    private val binding by viewBinding(FRedesignNavHomeBinding::bind)
    private val appNavigator: AppNavigator by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Runs on every return to the screen, so the pending logbook review and onHomeVisible fire
     * each time, not just once.
     */
    override fun onResume() {
        super.onResume()
        appNavigator.tryShowPendingLogbookReview()
        vm.onHomeVisible()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Each collector is scoped to the view lifecycle, and collectLatest drops any unfinished
        // handling when a newer value arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.filters
                .collectLatest {
                    initChips(it)
                }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.hasNewInteractionsFlow.collectLatest { hasNew ->
                android.util.Log.d("APP_TAG_IX_BADGE", "Home UI collect hasNew=$hasNew → setNotificationsIcon")
                binding.ivNotifications.setNotificationsIcon(hasNew)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.selectFilterFlow
                .collectLatest {
                    // Only the first element of the emitted pair is used.
                    selectChip(it.first)
                }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            MxHolder.notificationsFlow
                .collectLatest { notifications ->
                    binding.ivChats.setMessagesCount(notifications)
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
        // Вход в DEV меню: тройной тап по логотипу.
        binding.flLogoContainer.setOnDebugTripleTapOpenDevMenu(requireContext())

        // Keeps up to 80 off-screen item views cached instead of the default, trading memory for
        // fewer rebinds.
        binding.items.setItemViewCacheSize(80)
        binding.items.setDrawingCacheEnabled(true)
    }

    /**
     * Removes and recreates every chip, and replaces the check listener so it captures the newest
     * list.
     */
    private fun initChips(list: List<HandbookFilterType>) {
        binding.categoriesChips.removeAllViews()
        val inflater = LayoutInflater.from(binding.categoriesChips.context)
        list.forEach {
            val chip = IInputChipItemBinding.inflate(inflater, binding.categoriesChips, false)
                .root.also { chip ->
                    chip.text = it.label
                    chip.isCheckable = true
                    // Case-insensitive match, e.g. lastSelectedTab "Drugs" checks the chip
                    // labelled "drugs" and leaves all others unchecked even if default; with null,
                    // each chip's default flag decides.
                    chip.isChecked = lastSelectedTab?.contentEquals(it.label, true) ?: it.default
                }
            binding.categoriesChips.addView(chip)
        }
        binding.categoriesChips.setOnCheckedStateChangeListener { group, checkedIds ->
            Log.d("APP_TAG", "initChips: setOnCheckedStateChangeListener checkedIds $checkedIds")
            // An empty set, when no chip is checked, is ignored, so the view model keeps its
            // previous category.
            val checkedId = checkedIds.firstOrNull() ?: return@setOnCheckedStateChangeListener
            val chipView = group.children
                .firstOrNull { it.id == checkedId }
                as? Chip ?: return@setOnCheckedStateChangeListener
            val chipTag = chipView.text?.toString() ?: return@setOnCheckedStateChangeListener
            lastSelectedTab = chipTag

            // This lookup is case-sensitive, unlike the comparison in the chip setup above.
            val filter = list.firstOrNull { it.label == chipTag } ?: return@setOnCheckedStateChangeListener
            vm.onCategorySelected(filter)
        }
    }

    private fun selectChip(filterType: HandbookFilterType) {
        // Matches on the same label text the chips were built from.
        binding.categoriesChips.selectByLabel(filterType.label)
    }
}

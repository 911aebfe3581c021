/*
 * Builds a screen for choosing authors for a group chat from a searchable, paged list, with a
 * badge showing how many are selected. User input goes one way to the view model: search text,
 * back, next and scroll-driven load-more requests. Three view-model flows come back: a
 * scroll-to-top trigger, a search reset and the selected count. The count drives the badge and
 * whether the action button is enabled.
 */
package com.alvetec.ui.chats.ui.screens.create.group

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alvetec.R
import com.alvetec.databinding.FChatCreateGroupBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import com.alvetec.ui.fragment.makeposts.listeners.SimpleTextWatcher
import com.alvetec.ui.utils.extensions.subToVm
import com.alvetec.ui.utils.pagination.PaginationScrollListener
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChatCreateGroupFragment : BaseGroupieFragment<IChatCreateGroupVm>(R.layout.f_chat_create_group) {

    override val vm: IChatCreateGroupVm by viewModel<ChatCreateGroupVm>()
    private val binding: FChatCreateGroupBinding by viewBinding(FChatCreateGroupBinding::bind)
    override val recycler: RecyclerView get() = binding.rvItems

    /**
     * Created once per fragment instance, it passes each text change to the view model as the
     * whole new query.
     */
    private val queryWatcher = object : SimpleTextWatcher {
        override fun afterTextChanged(s: Editable?) {
            vm.onSearchQueryChange(s.toString())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Emitted values are ignored. Each emission just scrolls the list back to its first item.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.scrollToTopActionFlow.collectLatest {
                binding.rvItems.smoothScrollToPosition(0)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.selectedAuthorsBadgeFlow.collectLatest {
                applySelectedAuthorsCount(it)
            }
        }
        subToVm {
            vm.resetSearchFlow.collectLatest {
                // Clearing the field fires queryWatcher again, so the view model also receives an
                // empty query.
                binding.etSearch.setText(null)
            }
        }

        binding.ivBack.setOnClickListener { vm.onBackClick() }
        binding.etSearch.addTextChangedListener(queryWatcher)

        binding.btnAction.setOnClickListener { vm.onNextClick() }

        (binding.rvItems.layoutManager as? LinearLayoutManager)?.also { manager ->
            binding.rvItems.addOnScrollListener(
                PaginationScrollListener(manager, 4) { vm.onLoadMore() }
            )
        }
    }

    /**
     * For example, 0 hides the badge and disables the button, while 3 shows "3" and enables it.
     */
    private fun applySelectedAuthorsCount(selectedCount: Int) {
        binding.tvActionBadge.isVisible = selectedCount > 0
        binding.tvActionBadge.text = selectedCount.toString()
        binding.btnAction.isEnabled = selectedCount > 0
    }
}

/*
 * Shows a searchable list of authors to add to a chat room and lets the user confirm the current
 * selection. The room id from the navigation arguments is handed to the view model in onCreate,
 * before any view exists. Search text, back taps and next taps are forwarded to the view model.
 * The fragment in turn collects two flows: one that scrolls the list to the top and one that
 * drives the selected-count badge and the action button.
 */
package com.alvetec.ui.chats.ui.screens.settings.add

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alvetec.R
import com.alvetec.databinding.FChatSettingsAddGroupUserBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChatSettingsAddGroupUserFragment : BaseGroupieFragment<IChatSettingsAddGroupUserVm>(R.layout.f_chat_settings_add_group_user) {

    /**
     * Koin builds the concrete ChatSettingsAddGroupUserVm, but the fragment only uses it through
     * the interface.
     */
    override val vm: IChatSettingsAddGroupUserVm by viewModel<ChatSettingsAddGroupUserVm>()

    /**
     * The getter reads the binding on each access, so the base class can use it only while a view
     * exists.
     */
    override val recycler: RecyclerView
        get() = binding.rvItems

    private val binding by viewBinding(FChatSettingsAddGroupUserBinding::bind)
    private val args: ChatSettingsAddGroupUserFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val roomId = args.roomId

        // Calling init here rather than in onViewCreated means a view rebuilt from the back stack
        // does not initialise the view model again.
        vm.init(roomId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both collectors are tied to the view lifecycle and stop when the view is destroyed, and
        // collectLatest drops an unfinished handler when a newer value arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.scrollToTopActionFlow.collectLatest {
                binding.rvItems.smoothScrollToPosition(0)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.selectedAuthorsBadgeFlow.collectLatest { selectedCount ->
                applySelectedAuthorsCount(selectedCount)
            }
        }

        binding.ivBack.setOnClickListener {
            vm.onBackClick()
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit, including clearing the field, sends the whole current text as the
                // new query.
                vm.onSearchQueryChange(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.btnAction.setOnClickListener {
            vm.onNextClick()
        }
    }

    // The badge and the action button are only active while at least one author is selected
    private fun applySelectedAuthorsCount(selectedCount: Int) {
        // With a count of 3 the badge shows "3" and the button is enabled; with 0 the badge is
        // hidden and the button is disabled.
        binding.tvActionBadge.visibility = if (selectedCount > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.tvActionBadge.text = selectedCount.toString()

        if (selectedCount > 0) {
            binding.btnAction.isEnabled = true
        } else {
            binding.btnAction.isEnabled = false
        }
    }
}

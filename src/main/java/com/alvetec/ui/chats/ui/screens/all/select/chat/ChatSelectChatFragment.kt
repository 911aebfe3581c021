/*
 * Shows a searchable, paginated list for choosing a chat, and connects its view model's flows and
 * callbacks to the layout. The view model gets the navigation title and result code in onCreate,
 * before the view exists, so the flows collected in onViewCreated already reflect them.
 * Scroll-to-top events smoothly scroll the list to its first item, and title updates set the
 * header text. Back taps and text changes go to the view model, and a pagination listener asks it
 * for more items near the end of the list.
 */
package com.alvetec.ui.chats.ui.screens.all.select.chat

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alvetec.R
import com.alvetec.databinding.FChatSelectChatBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import com.alvetec.ui.utils.pagination.PaginationScrollListener
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChatSelectChatFragment :
    BaseGroupieFragment<IChatSelectChatVm>(R.layout.f_chat_select_chat) {

    /**
     * Koin creates the concrete ChatSelectChatVm, but the fragment uses it only through the
     * interface the base fragment is typed on.
     */
    override val vm: IChatSelectChatVm by viewModel<ChatSelectChatVm>()
    private val binding: FChatSelectChatBinding by viewBinding(FChatSelectChatBinding::bind)
    private val args: ChatSelectChatFragmentArgs by navArgs()

    override val recycler: RecyclerView
        get() = binding.rvItems

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.initArgs(args.title, args.resultCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both collectors run in the view lifecycle's scope, so they stop when the view is
        // destroyed and start again when a new view is created.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.scrollToTopActionFlow.collectLatest {
                binding.rvItems.smoothScrollToPosition(0)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.titleFlow.collectLatest {
                binding.tvTitle.setText(it)
            }
        }

        binding.ivBack.setOnClickListener { vm.onBackClick() }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // After every edit this sends the whole current text, not just the changed range,
                // so the view model gets each intermediate query.
                vm.onSearchQueryChange(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not used
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Not used
            }
        })

        (binding.rvItems.layoutManager as? LinearLayoutManager)?.let { linearLayoutManager ->
            binding.rvItems.addOnScrollListener(
                PaginationScrollListener(
                    linearLayoutManager,
                    4,
                    vm::onLoadMore,
                )
            )
        }
    }
}

/*
 * Connects the screen's views to its view model, which the base class also receives through vm and
 * recycler. Scroll-to-top events from the view model smoothly scroll the list back to position 0.
 * Back clicks and every change to the search text go straight to the view model. When the list
 * uses a LinearLayoutManager, a pagination scroll listener with threshold 4 calls onLoadMore; with
 * any other layout manager no paging listener is added.
 */
package com.alvetec.ui.chats.ui.screens.create

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alvetec.R
import com.alvetec.databinding.FChatCreateBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import com.alvetec.ui.utils.pagination.PaginationScrollListener
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * New chat: search for an author to start a direct chat with, or go on to create a group.
 */
class ChatCreateFragment :
    BaseGroupieFragment<IChatCreateVm>(R.layout.f_chat_create) {

    /**
     * Resolved through Koin and scoped to this fragment; the base class uses it through the
     * interface type.
     */
    override val vm: IChatCreateVm by viewModel<ChatCreateVm>()
    private val binding: FChatCreateBinding by viewBinding(FChatCreateBinding::bind)

    /**
     * The base class fills this list, so it must be the same view the pagination listener is
     * attached to.
     */
    override val recycler: RecyclerView
        get() = binding.rvItems

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so collection stops when the view is destroyed and restarts
        // with a new view.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest drops an unfinished handler when a newer event arrives.
            vm.scrollToTopActionFlow.collectLatest {
                binding.rvItems.smoothScrollToPosition(0)
            }
        }

        binding.ivBack.setOnClickListener { vm.onBackClick() }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            // Runs after each edit, deletions included, so the view model sees every intermediate
            // query.
            override fun afterTextChanged(s: Editable?) {
                vm.onSearchQueryChange(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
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

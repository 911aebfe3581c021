/*
 * Hosts the chat search screen, where the user types a query and switches between chats and
 * messages results. Each text edit and tab choice is forwarded to the view model, which fills the
 * shared recycler list. The list scrolls back to the top when the view model's scroll flow emits
 * or when the user taps the already selected tab.
 */
package com.alvetec.ui.chats.ui.screens.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayout
import com.alvetec.R
import com.alvetec.databinding.FChatSearchBinding
import com.alvetec.ui.adapter.TabsItemTab
import com.alvetec.ui.adapter.setMotoTabs
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChatSearchFragment :
    BaseGroupieFragment<IChatSearchVm>(R.layout.f_chat_search) {

    override val vm: IChatSearchVm by viewModel<ChatSearchVm>()
    private val binding by viewBinding(FChatSearchBinding::bind)
    override val recycler: RecyclerView get() = binding.rvItems

    /**
     * Ids matter: onTabSelected treats id 1 as the chats tab and any other matched id as messages.
     */
    private val tabs = listOf(
        TabsItemTab("Chats", 1),
        TabsItemTab("Messages", 2),
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so collection stops when the view is destroyed; each
        // emission scrolls to position 0 and its value is ignored.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.scrollToTopActionFlow.collectLatest {
                binding.rvItems.smoothScrollToPosition(0)
            }
        }

        binding.ivBack.setOnClickListener { vm.onBackClick() }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Sends the whole current text after every edit, not just the changed part.
                vm.onSearchQueryChange(s.toString())
            }
        })

        binding.tabs.setMotoTabs(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs are matched by their tag against the ids above, and a tab with no matching
                // id is ignored.
                val currentTab = tabs.firstOrNull { it.id == tab.tag }
                if (currentTab != null) vm.onTabSelected(currentTab.id == 1)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            // Tapping the current tab again scrolls to the top.
            override fun onTabReselected(tab: TabLayout.Tab) = doScrollToTop()
        }, tabs, 0)
    }
}

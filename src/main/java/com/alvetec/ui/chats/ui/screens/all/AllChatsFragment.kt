/*
 * Shows a chat list with two type chips (common and requests), a title badge and back, new-chat
 * and search buttons. Clicks go straight to the view model, which holds all state, while the
 * fragment only renders what it emits. Four flows are collected in the view's lifecycle scope: the
 * title badge count, the chats section shown through a Groupie adapter, the per-type chip states
 * and a scroll-to-top signal.
 */
package com.alvetec.ui.chats.ui.screens.all

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alvetec.R
import com.alvetec.databinding.ChipChatTypeWithBadgeBinding
import com.alvetec.databinding.FChatsAllBinding
import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.chats.ui.items.messages.toBadgeText
import com.alvetec.ui.chats.ui.models.ChatPreviewType
import com.alvetec.ui.chats.ui.models.ChatTypeState
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmFragment
import com.xwray.groupie.GroupieAdapter
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class AllChatsFragment : BaseMvvmFragment<IAllChatsVm>(R.layout.f_chats_all) {

    override val vm: IAllChatsVm by viewModel<AllChatsVm>()

    private val binding by viewBinding(FChatsAllBinding::bind)

    /**
     * Created once per fragment instance, so its items are kept when the view is rebuilt and then
     * reattached in onViewCreated.
     */
    private val chatsAdapter = GroupieAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvItems.adapter = chatsAdapter

        binding.lCommon.root.setOnClickListener {
            vm.onTypeSelected(ChatPreviewType.COMMON)
        }
        binding.lRequests.root.setOnClickListener {
            vm.onTypeSelected(ChatPreviewType.REQUESTS)
        }
        binding.ivBack.setOnClickListener { vm.onBackClick() }
        binding.ivAddChat.setOnClickListener {
            Log.d("APP_TAG", "onViewCreated: ${MxHolder.session?.sessionId}")
        }
        binding.ivAddChat.setOnClickListener { vm.onCreateChatClick() }

        binding.etSearch.setOnClickListener {
        vm.onSearchClick()
        }

        // Each collector is scoped to the view lifecycle, and collectLatest cancels unfinished
        // handling of an older value when a new one arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.titleBadgeFlow.collectLatest {
                binding.tvTitleBadge.text = it.toBadgeText()
                // The badge is hidden for a count of zero or below, so only positive counts are
                // shown.
                binding.tvTitleBadge.visibility = if (it > 0) View.VISIBLE else View.GONE
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.chatsSectionFlow.collectLatest {
                // The whole section is one group, so each emission replaces the adapter's entire
                // content.
                chatsAdapter.replaceAll(listOf(it))
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.typesSelectedFlow.collectLatest {
                handleSelectedChats(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // The emitted value is ignored, and every emission scrolls back to the first row.
            vm.scrollToTopActionFlow.collectLatest { binding.rvItems.smoothScrollToPosition(0) }
        }
    }

    /**
     * Each state is routed to the chip of its type, so a type missing from the list keeps its
     * previous look.
     */
    private fun handleSelectedChats(selectedChats: List<ChatTypeState>) {
        selectedChats.forEach {
            when (it.type) {
                ChatPreviewType.COMMON -> {
                    setChatTypeState(binding.lCommon, it)
                }
                ChatPreviewType.REQUESTS -> {
                    setChatTypeState(binding.lRequests, it)
                }
            }
        }
    }

    /**
     * For example, badge 3 shows "3", while badge 0 hides it. Unlike the title badge, the count is
     * shown with plain toString, and isSelected picks the primary or secondary tint and text
     * color.
     */
    private fun setChatTypeState(ll: ChipChatTypeWithBadgeBinding, state: ChatTypeState) {
        ll.tvText.text = state.type.displayName
        ll.tvTitleBadge.text = state.badge.toString()
        ll.tvTitleBadge.visibility = if (state.badge > 0) View.VISIBLE else View.GONE

        if (state.isSelected) {
            ll.root.backgroundTintList = ContextCompat.getColorStateList(ll.root.context, R.color.colorButtonPrimary)
            ll.tvText.setTextColor(ContextCompat.getColor(ll.root.context, R.color.colorTextColorBg))
        } else {
            ll.root.backgroundTintList = ContextCompat.getColorStateList(ll.root.context, R.color.colorButtonSecondary)
            ll.tvText.setTextColor(ContextCompat.getColor(ll.root.context, R.color.colorTextPrimary))
        }
    }
}

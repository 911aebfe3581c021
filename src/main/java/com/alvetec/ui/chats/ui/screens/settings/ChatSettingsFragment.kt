/*
 * Shows a chat's settings screen. The room id and request flag from the navigation arguments
 * initialise the view model in onCreate; once the view exists, two flows drive the UI. The tabs
 * flow rebuilds the category chips, which report selections back to the view model, and the chat
 * data flow repaints the header and buttons through setChatData. Clicks are passed to the view
 * model, which holds the screen's state.
 */
package com.alvetec.ui.chats.ui.screens.settings

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FChatSettingsBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import com.alvetec.ui.utils.extensions.setChatStatus
import com.alvetec.ui.utils.extensions.setMxAvatar
import com.alvetec.ui.utils.extensions.subToVm
import com.alvetec.ui.utils.views.setMotoChips
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChatSettingsFragment : BaseGroupieFragment<IChatSettingsVm>(R.layout.f_chat_settings) {

    override val vm: IChatSettingsVm by viewModel<ChatSettingsVm>()
    /**
     * Binds lazily through requireView(), so the binding can be used only once the view exists,
     * from onViewCreated on.
     */
    private val binding: FChatSettingsBinding by viewBinding(
        { FChatSettingsBinding.bind(requireView()) },
        emptyVbCallback()
    )
    private val args: ChatSettingsFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onViewCreated, so it happens once per fragment instance and
        // not again each time the view is recreated.
        vm.init(args.roomId, args.isRequest)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subToVm {
            // collectLatest cancels an unfinished chip rebuild when a newer tab list arrives.
            vm.tabsFlow.collectLatest { binding.categoriesChips.setMotoChips(it) { vm.onChipSelected(it) } }
        }
        subToVm {
            vm.chatDataFlow.collectLatest { setChatData(it) }
        }

        binding.btnNotifications.setOnClickListener { vm.onNotificationsClick() }
        binding.btnMore.setOnClickListener { vm.onMoreClick() }
    }

    override val recycler: RecyclerView
        get() = binding.rvItems

    override val materialToolbar: MaterialToolbar
        get() = binding.toolbar

    override val isRefreshingEnabled: Boolean
        get() = false

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout

    fun setChatData(chatData: ChatSettingsChatData) {
        Log.d("APP_TAG", "ChatSettingsFragment setChatData: data ${chatData}")
        binding.ivAvatar.setMxAvatar(chatData.avatarUrl, true, !chatData.isPersonal, chatData.name)
        binding.tvName.text = chatData.name
        binding.toolbar.title = chatData.name
        binding.tvNickname.setChatStatus(chatData.status)
        binding.toolbar.subtitle = chatData.status
        // The icon shows what a tap would do: with notifications enabled, the "off" icon is
        // displayed, and with them disabled, the "on" icon. The content description below follows
        // the same rule.
        binding.ivNotifications.setImageResource(
            if (chatData.isNotificationsEnabled) R.drawable.ic_notification_off
            else R.drawable.ic_notification_on
        )
        binding.btnNotifications.contentDescription = if (chatData.isNotificationsEnabled) "Disable notifications" else "Enable notifications"
        // Personal chats take precedence, and the chat link appears only for non-personal chats
        // with canShowChatLinkButton set. Otherwise the whole button block is hidden.
        if (chatData.isPersonal) {
            binding.btnProfile.visibility = View.VISIBLE
            binding.tvProfileTitle.visibility = View.VISIBLE
            binding.ivProfileTile.visibility = View.VISIBLE
            binding.tvProfileTitle.text = "Profile"
            binding.ivProfileTile.setImageResource(R.drawable.ic_pack_profile)
            // The shared button's listener is replaced on every emission, so it matches the branch
            // chosen for the latest data.
            binding.btnProfile.setOnClickListener { vm.onProfileClick() }
        } else if (chatData.canShowChatLinkButton) {
            binding.btnProfile.visibility = View.VISIBLE
            binding.tvProfileTitle.visibility = View.VISIBLE
            binding.ivProfileTile.visibility = View.VISIBLE
            binding.tvProfileTitle.text = "Chat Link"
            binding.ivProfileTile.setImageResource(R.drawable.ic_pack_link_accent)
            binding.btnProfile.setOnClickListener { vm.onChatLinkClick() }
        } else {
            binding.btnProfile.visibility = View.GONE
            binding.tvProfileTitle.visibility = View.GONE
            binding.ivProfileTile.visibility = View.GONE
        }
    }
}

/*
 * Contract for the chat settings screen: views observe chat data and tab flows, pass a room id and
 * request flag to init, and forward user clicks.
 */
package com.alvetec.ui.chats.ui.screens.settings

import com.alvetec.ui.adapter.TabsItemTab
import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel
import kotlinx.coroutines.flow.Flow

interface IChatSettingsVm : IBaseGroupieViewModel {
    val chatDataFlow: Flow<ChatSettingsChatData>
    val tabsFlow: Flow<List<TabsItemTab>>
    fun init(roomId: String, isRequest: Boolean)
    fun onNotificationsClick()
    fun onChipSelected(item: TabsItemTab)
    fun onProfileClick()
    fun onChatLinkClick()
    fun onMoreClick()
}

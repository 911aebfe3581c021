/*
 * View model contract for chat search: query and tab input, plus scroll and badge flows.
 */
package com.alvetec.ui.chats.ui.screens.search

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel
import kotlinx.coroutines.flow.Flow

interface IChatSearchVm : IBaseGroupieViewModel {
    val scrollToTopActionFlow: Flow<Long>
    val titleBadgeFlow: Flow<Int>
    /**
     * True means the chats tab, false the messages tab.
     */
    fun onTabSelected(isChatsTab: Boolean)
    fun onSearchQueryChange(newQuery: String)
}

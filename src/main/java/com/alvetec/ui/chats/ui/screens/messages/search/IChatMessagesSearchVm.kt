/*
 * Contract for the room message search screen: room and result-code setup, query input, and badge
 * and scroll flows.
 */
package com.alvetec.ui.chats.ui.screens.messages.search

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel
import kotlinx.coroutines.flow.Flow

interface IChatMessagesSearchVm : IBaseGroupieViewModel {
    val titleBadgeFlow: Flow<Int>
    val scrollToTopActionFlow: Flow<Long>

    fun init(roomId: String, resultCode: String)

    fun onSearchQueryChange(newQuery: String)
}

/*
 * Adds argument setup, search and paging callbacks, and badge and scroll-to-top flows for the chat
 * picker to the base groupie view-model contract.
 */
package com.alvetec.ui.chats.ui.screens.all.select.chat

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel
import kotlinx.coroutines.flow.Flow

interface IChatSelectChatVm : IBaseGroupieViewModel {

    val titleBadgeFlow: Flow<Int>

    val scrollToTopActionFlow: Flow<Long>

    fun initArgs(
        title: String,
        resultCode: String,
    )

    fun onSearchQueryChange(newQuery: String)

    fun onLoadMore()
}

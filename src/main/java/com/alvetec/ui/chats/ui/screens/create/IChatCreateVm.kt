/*
 * Screen contract: flows the view observes for a badge and scroll-to-top, plus calls forwarding
 * search text and end-of-list events.
 */
package com.alvetec.ui.chats.ui.screens.create

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel
import kotlinx.coroutines.flow.Flow

interface IChatCreateVm: IBaseGroupieViewModel {
    val titleBadgeFlow: Flow<Int>
    val scrollToTopActionFlow: Flow<Long>
    fun onSearchQueryChange(newQuery: String)
    fun onLoadMore()
}

/*
 * Defines what the group-creation screen observes and calls: the Long flows act only as triggers,
 * and the Int flow carries the selected count.
 */
package com.alvetec.ui.chats.ui.screens.create.group

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel
import kotlinx.coroutines.flow.Flow

interface IChatCreateGroupVm : IBaseGroupieViewModel {
    val scrollToTopActionFlow: Flow<Long>
    val resetSearchFlow: Flow<Long>
    val selectedAuthorsBadgeFlow: Flow<Int>

    fun onLoadMore()
    fun onSearchQueryChange(newQuery: String)
    fun onNextClick()
}

/*
 * Contract the fragment drives: init with a room id, then search and next events, while it
 * observes two flows.
 */
package com.alvetec.ui.chats.ui.screens.settings.add

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel
import kotlinx.coroutines.flow.Flow

interface IChatSettingsAddGroupUserVm : IBaseGroupieViewModel {

    fun init(
        roomId: String
    )

    /**
     * The fragment ignores the emitted values, and each emission triggers one scroll.
     */
    val scrollToTopActionFlow: Flow<Long>
    val selectedAuthorsBadgeFlow: Flow<Int>

    fun onSearchQueryChange(
        newQuery: String
    )

    fun onNextClick()
}

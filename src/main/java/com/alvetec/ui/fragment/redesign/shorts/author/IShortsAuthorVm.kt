/*
 * Declares the contract for a view model behind an author's shorts pager. It exposes screen state,
 * flows of updated and deleted posts each paired with a Long, and page numbers to scroll to, and
 * it takes page and button events.
 */
package com.alvetec.ui.fragment.redesign.shorts.author

import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.ui.fragment.redesign.shorts.ShortPostActionsListener
import com.alvetec.ui.fragment.redesign.shorts.ShortsScreenState
import kotlinx.coroutines.flow.Flow

interface IShortsAuthorVm : ShortPostActionsListener {
    val screenState: Flow<ShortsScreenState>
    val postUpdatedFlow: Flow<Pair<Long, Post>>
    val postDeletedFlow: Flow<Pair<Long, Post>>
    val scrollToPageFlow: Flow<Int>
    fun init(
        authorSlug: String,
        selectedShortSlug: String?,
        initPage: Int,
        initPerPage: Int,
        isOnlySelectedVideo: Boolean
    )

    fun onPageChanged(newPage: Int)
    fun onErrorActionClick(errorActionType: String)
    fun onBackClick()
}

/*
 * View model contract for the shorts screen: click and page-change callbacks come in, and screen
 * state, feed source and per-post author, update and delete events go out as flows.
 */
package com.alvetec.ui.fragment.redesign.shorts

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.posts.Post
import kotlinx.coroutines.flow.Flow

interface IShortsVm : ShortPostActionsListener {
    fun onFollowingsClick()
    fun onRecommendationsClick()
    fun onErrorActionClick(errorActionType: String)
    fun onPageChanged(newPage: Int)

    val screenState: Flow<ShortsScreenState>
    val shortsSourceTypeFlow: Flow<ShortsSourceType>
    val postAuthorUpdatedFlow: Flow<Pair<Long, Author>>
    val postUpdatedFlow: Flow<Pair<Long, Post>>
    val postDeletedFlow: Flow<Pair<Long, Post>>
}

/*
 * Answers each author event with a call to onRefresh, whatever pair it receives.
 */
package com.alvetec.ui.fragment.redesign.channel

import com.alvetec.domain.domain.model.author.AuthorProfile

internal suspend fun RedesignChannelViewModel.refreshOnAuthorPair(pair: Pair<String, AuthorProfile>) {
    onRefresh()
}

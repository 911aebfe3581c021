/*
 * Re-initialises with the new slug when the changed author is the one shown; otherwise refreshes.
 */
package com.alvetec.ui.fragment.redesign.channel

import com.alvetec.domain.domain.model.author.AuthorProfile

internal suspend fun RedesignChannelViewModel.reinitOnAuthorChange(pair: Pair<String, AuthorProfile>) {
    val (id, author) = pair
    // A null current author never matches, so onRefresh runs.
    if (id == authorState.value.first?.author?.slug) {
        init(author.author.slug)
    } else {
        onRefresh()
    }
}

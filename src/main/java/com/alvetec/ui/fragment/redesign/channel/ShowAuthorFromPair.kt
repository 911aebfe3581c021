/*
 * Shows the pair's profile when it is non-null; a null profile makes no call.
 */
package com.alvetec.ui.fragment.redesign.channel

import com.alvetec.domain.domain.model.author.AuthorProfile

internal suspend fun RedesignChannelViewModel.showAuthorFromPair(pair: Pair<AuthorProfile?, Long>) {
    val (authorProfile, authorId) = pair
    authorProfile?.let { showAuthor(it) }
}

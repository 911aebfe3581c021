/*
 * Shows the author from the pair when it is non-null; the Long is ignored.
 */
package com.alvetec.ui.fragment.redesign.profile

import com.alvetec.domain.domain.model.author.AuthorProfile

internal fun ProfileRedesignViewModel.showAuthorFromPair(
    pair: Pair<AuthorProfile?, Long>,
) {
    val (author, _) = pair
    author?.let { showAuthor(it) }
}

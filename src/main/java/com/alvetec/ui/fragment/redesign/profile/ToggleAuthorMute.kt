/*
 * Flips the author's mute state through the repository, unmuting if currently muted and muting
 * otherwise, then triggers a model refresh.
 */
package com.alvetec.ui.fragment.redesign.profile

import com.alvetec.domain.domain.model.author.AuthorProfile

suspend fun toggleAuthorMute(model: ProfileRedesignViewModel, authorProfile: AuthorProfile) {
    val slug = authorProfile.author.slug
    if (authorProfile.author.isMuted) {
        model.authorRepository.unmutePoster(slug)
    } else {
        model.authorRepository.mutePoster(slug)
    }
    model.onRefresh()
}

package com.alvetec.ui.fragment.redesign.channel

import com.alvetec.domain.domain.model.author.AuthorProfile

internal suspend fun RedesignChannelViewModel.muteOrUnmuteAuthor(authorProfile: AuthorProfile) {
    val authorSlug = authorProfile.author.slug
    // Toggles based on the profile's current muted flag, then refreshes to show it.
    if (authorProfile.author.isMuted) {
        authorRepository.unmutePoster(authorSlug)
    } else {
        authorRepository.mutePoster(authorSlug)
    }
    onRefresh()
}

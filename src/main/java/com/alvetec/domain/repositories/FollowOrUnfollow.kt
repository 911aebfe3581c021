/*
 * Toggles following from the author's current subscription status: AVAILABLE triggers a follow,
 * SUBSCRIBED an unfollow, and any other status makes no call.
 */
package com.alvetec.domain.repositories

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.SubscriptionStatus

internal suspend fun RedesignAuthorRepoImpl.followOrUnfollow(author: Author) {
    if (author.subscription == SubscriptionStatus.AVAILABLE) {
        authorRepository.followAuthor(author.slug)
    } else if (author.subscription == SubscriptionStatus.SUBSCRIBED) {
        authorRepository.unfollowAuthor(author.slug)
    }
}

/*
 * Finds every loaded post by the given author's slug, swaps in a copy of that author with the new
 * subscription status at the same position, then shows the whole list again.
 */
package com.alvetec.presentation.presenters.base

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.SubscriptionStatus
import com.alvetec.presentation.view.base.BasePostsView

fun BasePostsPresenter<*>.updateFollowerSubscribeStatus(isSubscribed: Boolean, author: Author) {
    val newStatus = if (isSubscribed) SubscriptionStatus.SUBSCRIBED else SubscriptionStatus.AVAILABLE
    val newTag = author.copy(subscription = newStatus)
    // The filter builds a separate list, so removing and inserting into loadedPosts inside map
    // does not disturb the iteration.
    model.loadedPosts
        .filter { it.author.slug == author.slug }
        .map {
            val indexOf = model.loadedPosts.indexOf(it)
            if (indexOf == -1) return@map
            model.loadedPosts.removeAt(indexOf)
            model.loadedPosts.add(indexOf, it.copy(author = newTag))
        }
    (viewState as BasePostsView).showPosts(model.loadedPosts)
}

package com.alvetec.ui.fragment.redesign.post.details

import com.alvetec.domain.GlobalErrorsHandler
import com.alvetec.domain.domain.model.author.SubscriptionStatus
import com.alvetec.domain.domain.model.posts.Post

/**
 * Подписаться на автора или отписаться от него
 */
suspend fun RedesignPostDetailsVm.toggleFollow(post: Post) {
    isLoadingFlow.emit(true)
    try {

    // Only SUBSCRIBED counts as followed; any other status sends a follow request.
    val isFollow = post.author.subscription == SubscriptionStatus.SUBSCRIBED

    // getOrThrow rethrows a failed follow, so the local status update below
    // is skipped.
    when {
        isFollow -> authorsUseCase.unfollowPoster(post.author)
        else -> GlobalErrorsHandler.handleHiddenUserError(appNavigator, authorsRepo) { followAuthorOf(post) }.getOrThrow()
    }

    //обновляем статус подписки локально
    val updatedAuthor = post.author.copy(
        subscription = if (isFollow) SubscriptionStatus.AVAILABLE else SubscriptionStatus.SUBSCRIBED
    )

    val updatedPost = post.copy(author = updatedAuthor)

    postFlow.emit(updatedPost)

    } finally {
        isLoadingFlow.emit(false)
    }
}

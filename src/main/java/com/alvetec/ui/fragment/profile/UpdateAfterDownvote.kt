package com.alvetec.ui.fragment.profile

import com.alvetec.domain.GlobalErrorsHandler
import com.alvetec.domain.domain.model.posts.Post

/**
 * Removes an existing dislike, or adds one while handling hidden-user errors.
 * Falls back to the original post if that call fails.
 */
internal suspend fun PostActionsHandler.updateAfterDownvote(post: Post, updatedPost: suspend (Post) -> Post) {
    // The elvis fallback belongs to the else branch only, so a failed removeDislike call is not
    // replaced by the original post.
    val updated = if (post.hasDislike) postsUseCase.removeDislike(post.slug)
        else GlobalErrorsHandler.handleHiddenUserError(appNavigator, authorsRepo) { updatedPost(post) }.getOrNull() ?: post
    eventBusEmitter.onPostUpdated(updated)
}

/*
 * Toggles the like on a post and emits the post returned by postsUseCase through eventBusEmitter.
 */
package com.alvetec.ui.fragment.profile

import com.alvetec.domain.GlobalErrorsHandler
import com.alvetec.domain.domain.model.posts.Post

suspend fun PostActionsHandler.upvoteClickedCoroutine(post: Post) {
    if (post.hasLike) {
        // Unliking is not wrapped in handleHiddenUserError, so a failure here propagates to the
        // caller and nothing is emitted.
        val updatedPost = postsUseCase.removeLike(post.slug)
        eventBusEmitter.onPostUpdated(updatedPost)
    } else {
        // On failure or no result the original post is emitted unchanged
        val updatedPost = GlobalErrorsHandler.handleHiddenUserError(appNavigator, authorsRepo) {
            postsUseCase.likePost(post.slug)
        }.getOrNull() ?: post
        eventBusEmitter.onPostUpdated(updatedPost)
    }
}

package com.alvetec.presentation.presenters.base

import com.alvetec.domain.GlobalErrorsHandler
import com.alvetec.domain.domain.model.posts.Post

@Suppress("detekt.FunctionName")
internal suspend fun BasePostsPresenter<*>.applyUpvote(post: Post) {
    val updatedPost: Post = if (post.hasLike) {
        useCase.removeLike(post.slug)
    } else {
        // On failure the post stays as it was
        GlobalErrorsHandler.handleHiddenUserError(appNavigator, authorsRepo) {
            useCase.likePost(post.slug)
        }.getOrNull() ?: post
    }
    // Matched by id, since the returned post differs from its entry in loadedPosts; replacing it
    // at the same index keeps the list order.
    val idx = model.loadedPosts.indexOfFirst { it.id == post.id }
    model.loadedPosts.removeAt(idx)
    model.loadedPosts.add(idx, updatedPost)
    UI { UpvoteShowPosts(this@applyUpvote)() }
}

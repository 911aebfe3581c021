/*
 * Deletes a post through postsUseCase, identifying it by its slug.
 */
package com.alvetec.ui.fragment.profile

import com.alvetec.domain.domain.model.posts.Post

suspend fun PostActionsHandler.deletePostCoroutine(post: Post) {
    postsUseCase.deletePost(post.slug)
}

/*
 * Publishes a post to postFlow, taking it from the cache or fetching it by slug, then loads
 * comments unless it is a draft.
 */
package com.alvetec.ui.fragment.redesign.post.details

import com.alvetec.domain.domain.model.posts.Post

/**
 * Взять пост из кэша или загрузить его
 */
suspend fun RedesignPostDetailsVm.loadPost(cachedPost: Post?, slug: String) {
    // A non-null cachedPost skips getPost and the loading flag.
    val post = cachedPost ?: run {
        isLoadingFlow.emit(true)
        useCase.getPost(slug).also {
            isLoadingFlow.emit(false)
        }
    }

    postFlow.emit(post)


    if (post.draft.not()) {
        loadComments(postSlug = post.slug, postAuthorSlug = post.author.slug)
    }
}

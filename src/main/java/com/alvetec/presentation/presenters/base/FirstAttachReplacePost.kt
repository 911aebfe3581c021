/*
 * Replaces the loaded post that has the same id as the updated post, keeping its position, then
 * redraws the list on the UI context.
 */
package com.alvetec.presentation.presenters.base

import com.alvetec.domain.domain.model.posts.Post

internal class FirstAttachReplacePost(private val presenter: BasePostsPresenter<*>, private val updatedPost: Post) {
    suspend operator fun invoke() {
        val index = presenter.model.loadedPosts.indexOfFirst { it.id == updatedPost.id }
        // Posts that are not in the loaded list are ignored, and no redraw happens.
        if (index == -1) return
        presenter.model.loadedPosts.removeAt(index)
        presenter.model.loadedPosts.add(index, updatedPost)
        with(presenter) { presenter.UI { FirstAttachShowPosts(presenter)() } }
    }
}

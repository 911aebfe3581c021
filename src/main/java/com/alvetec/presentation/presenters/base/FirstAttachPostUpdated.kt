/*
 * Handles a post-updated event. It logs the post, then runs FirstAttachReplacePost on the
 * presenter's IO context, and that code switches back to UI to redraw.
 */
package com.alvetec.presentation.presenters.base

import android.util.Log
import com.alvetec.domain.domain.model.posts.Post

internal class FirstAttachPostUpdated(private val presenter: BasePostsPresenter<*>) {
    suspend operator fun invoke(updatedPost: Post) {
        Log.d(
            "APP_TAG",
            "BasePostsPresenter onFirstViewAttach: onPostUpdatedEvent $updatedPost"
        )

        with(presenter) { presenter.IO { FirstAttachReplacePost(presenter, updatedPost)() } }
    }
}

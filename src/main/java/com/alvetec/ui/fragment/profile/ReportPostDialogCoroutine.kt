/*
 * Reports a post by slug with the chosen reason, wrapped in handleHiddenUserError; the wrapper's
 * result is discarded.
 */
package com.alvetec.ui.fragment.profile

import com.alvetec.domain.GlobalErrorsHandler
import com.alvetec.domain.domain.model.ReportReason
import com.alvetec.domain.domain.model.posts.Post

suspend fun PostActionsHandler.reportPostDialogCoroutine(
    post: Post,
    reason: ReportReason,
) {
    GlobalErrorsHandler.handleHiddenUserError(appNavigator, authorsRepo) {
        postsUseCase.reportPost(post.slug, reason)
    }
}

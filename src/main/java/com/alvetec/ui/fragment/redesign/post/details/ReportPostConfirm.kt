/*
 * Reports a post inside the same handleHiddenUserError wrapper as comment reports, then shows a
 * gray confirmation snackbar.
 */
package com.alvetec.ui.fragment.redesign.post.details

import com.alvetec.domain.GlobalErrorsHandler
import com.alvetec.domain.domain.model.ReportReason
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.ui.navigation.SnackBarType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RedesignPostDetailsVm.reportPostConfirm(post: Post, reason: ReportReason) {
    GlobalErrorsHandler.handleHiddenUserError(appNavigator, authorsRepo) {
        useCase.reportPost(post.slug, reason)
        // The snackbar is shown on the main dispatcher, and only after reportPost returns without
        // throwing.
        withContext(Dispatchers.Main) {
            appNavigator.showSnack("Reported", SnackBarType.GRAY)
        }
    }
}

/*
 * Reports a comment by running submitCommentReport inside
 * GlobalErrorsHandler.handleHiddenUserError, which is given the navigator and authors repository.
 */
package com.alvetec.ui.fragment.redesign.post.details

import com.alvetec.domain.GlobalErrorsHandler
import com.alvetec.domain.domain.model.ReportReason
import com.alvetec.domain.domain.model.comments.Comment

suspend fun RedesignPostDetailsVm.reportCommentConfirm(comment: Comment, reason: ReportReason) {
    GlobalErrorsHandler.handleHiddenUserError(appNavigator, authorsRepo) {
        submitCommentReport(comment, reason)
    }
}

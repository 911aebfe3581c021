/*
 * Reports a comment with the chosen reason, then shows a gray "Reported" snackbar.
 */
package com.alvetec.ui.fragment.redesign.post.details

import com.alvetec.domain.domain.model.ReportReason
import com.alvetec.domain.domain.model.comments.Comment
import com.alvetec.ui.navigation.SnackBarType

suspend fun RedesignPostDetailsVm.submitCommentReport(comment: Comment, reason: ReportReason) {
    useCase.reportComment(comment, reason)

    // Shown only after reportComment returns without throwing.
    appNavigator.showSnack("Reported", SnackBarType.GRAY)
}

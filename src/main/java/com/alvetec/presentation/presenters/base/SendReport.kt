/*
 * Forwards a report on the post with this slug and reason to the presenter's use case.
 */
package com.alvetec.presentation.presenters.base

import com.alvetec.domain.domain.model.ReportReason

@Suppress("detekt.FunctionName")
internal suspend fun BasePostsPresenter<*>.sendReport(
    slug: String,
    reason: ReportReason
) {
    useCase.reportPost(slug, reason)
}

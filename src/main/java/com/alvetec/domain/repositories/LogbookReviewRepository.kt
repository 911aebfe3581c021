/*
 * Sends a logbook's ratings, or defers that logbook's review prompt.
 */
package com.alvetec.domain.repositories

import com.alvetec.ui.fragment.redesign.logbook.review.LogbookReviewParam

interface LogbookReviewRepository {
    suspend fun addReview(logbookId: Int, ratings: Map<LogbookReviewParam, Int>)
    suspend fun remindLater(logbookId: Int)
}

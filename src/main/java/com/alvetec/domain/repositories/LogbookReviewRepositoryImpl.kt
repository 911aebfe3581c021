/*
 * Builds a review request from exactly four required ratings and sends it through fansApi.
 * remindLater only forwards the logbook id.
 */
package com.alvetec.domain.repositories

import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.model.requests.author.LogbookReviewRequest
import com.alvetec.ui.fragment.redesign.logbook.review.LogbookReviewParam

class LogbookReviewRepositoryImpl(
    private val fansApi: FansApiService
) : LogbookReviewRepository {

    override suspend fun addReview(logbookId: Int, ratings: Map<LogbookReviewParam, Int>) {
        // Ratings are passed in this fixed order. A missing or out-of-range rating throws
        // IllegalStateException before any network call.
        val request = LogbookReviewRequest(
            ratings.requireValue(LogbookReviewParam.COMFORT),
            ratings.requireValue(LogbookReviewParam.RELIABILITY),
            ratings.requireValue(LogbookReviewParam.PROFITABILITY),
            ratings.requireValue(LogbookReviewParam.VEHICLE_HANDLING)
        )
        fansApi.logbookReviewAddAsync(logbookId, request)
    }

    override suspend fun remindLater(logbookId: Int) {
        fansApi.logbookReviewLaterAsync(logbookId)
    }

    /**
     * A rating must be present and within 1..5, so a value of 0 or 6 fails the check. Keys other
     * than the requested parameter are ignored.
     */
    private fun Map<LogbookReviewParam, Int>.requireValue(param: LogbookReviewParam): Int {
        val value = this[param]
        check(value != null && value in 1..5) {
            "Missing or invalid rating for $param: $value"
        }
        return value
    }
}

/*
 * Implements LogbookRepository over FansApiService. Removal and transfer check the Retrofit
 * Response and throw HttpException when it is not successful. getLogbook maps the response data to
 * LogbookDetails, and the approval request sends feedback with a fixed type code.
 */
package com.alvetec.data.data.repository.logbook

import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.api.FeedbackType
import com.alvetec.data.data.model.requests.author.LogbookTransferRequest
import com.alvetec.data.data.model.requests.feedback.FeedbackRequest
import com.alvetec.data.data.model.response.authors.toLogbookDetails
import com.alvetec.domain.domain.model.author.LogbookDetails
import com.alvetec.domain.domain.repository.logbook.LogbookRepository
import retrofit2.HttpException

class LogbookNetworkRepository(private val api: FansApiService) : LogbookRepository {






    override suspend fun removeLogbook(slug: String) {
        val response = api.removeLogbook(slug)
        // A non-2xx status reaches callers as an HttpException carrying the response, not as a
        // return value.
        if (!response.isSuccessful)
            throw HttpException(response)
    }

    override suspend fun transferLogbook(logbookId: Int, recipientSlug: String){
        // The recipient slug is sent wrapped in LogbookTransferRequest, while the logbook id is
        // passed separately.
        val response = api.transferLogbook(logbookId, LogbookTransferRequest(recipientSlug))
        if (!response.isSuccessful)
            throw HttpException(response)
    }


    override suspend fun getLogbook(slug: String): LogbookDetails {
        val response = api.getLogbook(slug)
        return response.data.toLogbookDetails()
    }
    override suspend fun sendCustomVehicleApproveRequest(msg: String) {
        // The message is paired with the APPROVE_LOGBOOK_CUSTOM code, and the call's result is
        // discarded.
        api.sendFeedbackAsync(FeedbackRequest(msg, FeedbackType.APPROVE_LOGBOOK_CUSTOM.code))
    }
}

/*
 * Serves logbook transfers through the network API. It pages through the users who may receive a
 * logbook, and it starts, accepts or rejects a transfer. The three actions return nothing and
 * report a non-successful response only by throwing.
 */
package com.alvetec.data.data.repository.logbook

import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.model.requests.author.LogbookTransferRequest
import com.alvetec.data.data.model.response.authors.toAuthorsList
import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.domain.domain.repository.logbook.LogbookTransferRepository

import retrofit2.HttpException

class LogbookTransferNetworkRepository(private val api: FansApiService) :
    LogbookTransferRepository {

    override suspend fun getTransferUsers(
        logbookId: Int,
        page: Int,
        perPage: Int,
        query: String?
    ): AuthorsList {
        // Only the response's data field is mapped into the domain list, and a null query is
        // passed to the API as it is.
        return api.getLogbookTransferUsers(logbookId, page, perPage, query).data.toAuthorsList()
    }

    override suspend fun startTransfer(logbookId: Int, ownerUsername: String) {
        val response = api.transferLogbook(logbookId, LogbookTransferRequest(ownerUsername))
        // The thrown HttpException carries the response, so callers can read its status code.
        // Accept and reject below follow the same rule.
        if (!response.isSuccessful) throw HttpException(response)
    }

    override suspend fun acceptTransfer(transferId: Int) {
        val response = api.acceptLogbookTransfer(transferId)
        if (!response.isSuccessful) throw HttpException(response)
    }

    override suspend fun rejectTransfer(transferId: Int) {
        val response = api.rejectLogbookTransfer(transferId)
        if (!response.isSuccessful) throw HttpException(response)
    }
}

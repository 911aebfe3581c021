/*
 * Declares suspending calls to start, accept or reject a logbook transfer, and to page candidate
 * recipients, with a query that defaults to null.
 */
package com.alvetec.domain.domain.repository.logbook

import com.alvetec.domain.domain.model.author.AuthorsList

interface LogbookTransferRepository {
    suspend fun startTransfer(logbookId: Int, ownerUsername: String)

    suspend fun acceptTransfer(transferId: Int)

    suspend fun rejectTransfer(transferId: Int)

    suspend fun getTransferUsers(logbookId: Int, page: Int, perPage: Int, query: String? = null): AuthorsList
}

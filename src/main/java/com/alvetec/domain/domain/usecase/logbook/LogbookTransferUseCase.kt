/*
 * Forwards logbook transfer calls to LogbookTransferRepository without changing arguments or
 * results: listing users, starting a transfer, and accepting or rejecting one by id.
 */
package com.alvetec.domain.domain.usecase.logbook

import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.domain.domain.repository.logbook.LogbookTransferRepository

class LogbookTransferUseCase(private val repo: LogbookTransferRepository) {
    /**
     * query defaults to null and is passed on unchanged; page and perPage are not checked here.
     */
    suspend fun getTransferUsers(logbookId: Int, page: Int, perPage: Int, query: String? = null):
            AuthorsList {
        return repo.getTransferUsers(logbookId, page, perPage, query)
    }

    suspend fun startTransfer(logbookId: Int, ownerUsername: String) {
        repo.startTransfer(logbookId, ownerUsername)
    }

    suspend fun acceptTransfer(transferId: Int) {
        repo.acceptTransfer(transferId)
    }

    suspend fun rejectTransfer(transferId: Int) {
        repo.rejectTransfer(transferId)
    }
}

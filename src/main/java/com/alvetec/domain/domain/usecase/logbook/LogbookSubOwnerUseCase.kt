/*
 * Passes the sub-owner invitation calls and the two leave calls straight to
 * LogbookSubOwnerRepository with unchanged arguments, and keeps no state of its own.
 */
package com.alvetec.domain.domain.usecase.logbook

import com.alvetec.domain.domain.model.author.LogbookDetails
import com.alvetec.domain.domain.repository.logbook.LogbookSubOwnerRepository

class LogbookSubOwnerUseCase(
    private val repo: LogbookSubOwnerRepository
) {
    suspend fun invite(logbookId: Int, authorId: Int) {
        repo.invite(logbookId, authorId)
    }
    /**
     * Both years are forwarded without checks, and the LogbookDetails returned by the repository
     * is passed back as is.
     */
    suspend fun acceptInvite(subOwnerId: Int, startedAtYear: Int, finishedAtYear: Int): LogbookDetails {
        return repo.acceptInvite(subOwnerId, startedAtYear, finishedAtYear)
    }
    suspend fun declineInvite(subOwnerId: Int) {
        repo.declineInvite(subOwnerId)
    }
    suspend fun leaveSavePosts(subOwnerId: Int){
        repo.leaveSavePosts(subOwnerId)
    }
    suspend fun leaveWithPosts(subOwnerId: Int){
        repo.leaveWithPosts(subOwnerId)
    }
}

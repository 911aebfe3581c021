/*
 * Implements the logbook sub-owner repository by forwarding each operation to one FansApiService
 * call, with no local state. Most methods return nothing and report any non-2xx HTTP status by
 * throwing HttpException. acceptInvite is the only method that returns a value: it maps the
 * response's data into domain LogbookDetails.
 */
package com.alvetec.data.data.repository.logbook

import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.model.requests.logbook.LogbookCoOwnerPostDeclineRequest
import com.alvetec.data.data.model.requests.logbook.LogbookSubOwnerInviteAcceptRequest
import com.alvetec.data.data.model.response.authors.toLogbookDetails
import com.alvetec.domain.domain.model.author.LogbookDetails
import com.alvetec.domain.domain.repository.logbook.LogbookSubOwnerRepository
import retrofit2.HttpException

class LogbookSubOwnerNetworkRepository(
    private val api: FansApiService,
) : LogbookSubOwnerRepository {

    override suspend fun invite(logbookId: Int, authorId: Int) {
        val resp = api.inviteLogbookSubOwner(logbookId, authorId)
        // Retrofit's isSuccessful is true only for 2xx codes, so callers learn of failure through
        // the exception carrying the response, not through a return value.
        if (!resp.isSuccessful) throw HttpException(resp)
    }

    override suspend fun acceptInvite(subOwnerId: Int, startedAtYear: Int, finishedAtYear: Int): LogbookDetails {
        // The year range travels in a request body while the sub-owner id goes as a separate
        // argument.
        val serverResp = api.acceptLogbookSubOwnerInvite(
            subOwnerId,
            LogbookSubOwnerInviteAcceptRequest(startedAtYear, finishedAtYear),
        )
        return serverResp.data.toLogbookDetails()
    }

    override suspend fun declineInvite(subOwnerId: Int) {
        val resp = api.declineLogbookSubOwnerInvite(subOwnerId)
        if (!resp.isSuccessful) throw HttpException(resp)
    }

    override suspend fun leaveSavePosts(subOwnerId: Int) {
        val resp = api.leaveLogbookSubOwnerSavePosts(subOwnerId)
        if (!resp.isSuccessful) throw HttpException(resp)
    }

    /**
     * Has the same signature as leaveSavePosts and differs only in which endpoint it calls.
     */
    override suspend fun leaveWithPosts(subOwnerId: Int) {
        val resp = api.leaveLogbookSubOwnerWithPosts(subOwnerId)
        if (!resp.isSuccessful) throw HttpException(resp)
    }

    override suspend fun approvePost(postId: Int) {
        val resp = api.logbookCoOwnerPostApprove(postId)
        if (!resp.isSuccessful) throw HttpException(resp)
    }

    override suspend fun declinePost(postId: Int, reason: String) {
        // The reason is wrapped in a request object.
        val resp = api.logbookCoOwnerPostDecline(postId, LogbookCoOwnerPostDeclineRequest(reason))
        if (!resp.isSuccessful) throw HttpException(resp)
    }

    override suspend fun removePostAuthorship(subOwnerId: Int, postId: Int) {
        val resp = api.removeLogbookSubOwnerPostAuthorship(subOwnerId, postId)
        if (!resp.isSuccessful) throw HttpException(resp)
    }

    /**
     * The all-posts form of removePostAuthorship, taking only the sub-owner id.
     */
    override suspend fun removeAllPostsAuthorship(subOwnerId: Int) {
        val resp = api.removeLogbookSubOwnerAllPostsAuthorship(subOwnerId)
        if (!resp.isSuccessful) throw HttpException(resp)
    }
}

/*
 * Declares suspending calls for logbook co-owners: inviting, accepting or declining invites,
 * approving or declining posts, and leaving or dropping post authorship.
 */
package com.alvetec.domain.domain.repository.logbook

import com.alvetec.domain.domain.model.author.LogbookDetails

interface LogbookSubOwnerRepository {
    suspend fun approvePost(postId: Int)

    suspend fun declinePost(postId: Int, reason: String)

    suspend fun removePostAuthorship(subOwnerId: Int, postId: Int)

    suspend fun leaveWithPosts(subOwnerId: Int)

    suspend fun leaveSavePosts(subOwnerId: Int)

    suspend fun removeAllPostsAuthorship(subOwnerId: Int)

    suspend fun declineInvite(subOwnerId: Int)

    /**
     * Accepting takes the start and finish years and returns a LogbookDetails.
     */
    suspend fun acceptInvite(subOwnerId: Int, startedAtYear: Int, finishedAtYear: Int): LogbookDetails

    suspend fun invite(logbookId: Int, authorId: Int)
}

/*
 * Removes a logbook sub-owner's authorship from posts, either from one post or from all of that
 * sub-owner's posts, through LogbookSubOwnerRepository. It then reloads data through PostsUseCase
 * and announces the change on the event bus. Both paths need the post to carry a subOwnerId, and
 * the bulk path also needs a sub-author slug. Events go out only after the repository call
 * returns, so a failing removal emits nothing.
 */
package com.alvetec.domain.domain.usecase.logbook

import com.alvetec.domain.domain.eventbus.LogbookPostsRemovalAuthorshipPayload
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.repository.logbook.LogbookSubOwnerRepository
import com.alvetec.domain.domain.usecase.PostsUseCase

class LogbookCoOwnerAuthorshipRemovalUseCase(
    private val logbookSubOwnerRepository: LogbookSubOwnerRepository,
    private val postsUseCase: PostsUseCase,
    private val eventBusEmitter: SingleEventBusEmitter,
) {
    suspend fun removeAuthorshipForThisPostOnly(post: Post): Post {
        // checkNotNull throws IllegalStateException with this message when the post has no
        // sub-owner, before any repository call is made.
        val subOwnerId = checkNotNull(post.subOwnerId) { "sub_owner_id is required" }

        logbookSubOwnerRepository.removePostAuthorship(
            subOwnerId = subOwnerId,
            postId = post.id,
        )

        // The post is fetched again by slug rather than edited locally, so both the returned value
        // and the event carry the reloaded state.
        return postsUseCase.getPost(post.slug).also { updated ->
            eventBusEmitter.onPostUpdated(updated)
        }
    }

    suspend fun removeAuthorshipForAllMyPostsInLogbook(
        post: Post,
        reloadCurrentPost: Boolean,
    ): RemoveAllAuthorshipResult {
        val subOwnerId = checkNotNull(post.subOwnerId) { "sub_owner_id is required" }
        val subAuthorSlug = checkNotNull(post.subAuthor?.slug) { "sub_author is required" }

        logbookSubOwnerRepository.removeAllPostsAuthorship(subOwnerId = subOwnerId)

        // When reloadCurrentPost is false, refreshedPost stays null, but the event below is still
        // emitted.
        val refreshedPost = if (reloadCurrentPost) {
            postsUseCase.getPost(post.slug)
        } else {
            null
        }

        // The same payload object is emitted and also returned in the result.
        val broadcast = LogbookPostsRemovalAuthorshipPayload(
            postsAuthorSlug = post.author.slug,

            subAuthorSlug = subAuthorSlug,
        )
        eventBusEmitter.onLogbookPostsRemovalAuthorship(broadcast)

        return RemoveAllAuthorshipResult(
            refreshedPost = refreshedPost,
            broadcast = broadcast,
        )
    }

    data class RemoveAllAuthorshipResult(
        val refreshedPost: Post?,
        val broadcast: LogbookPostsRemovalAuthorshipPayload,
    )
}

/*
 * Gives callers one entry point over PostsRepository for feeds, search, single posts, comments,
 * shorts, drafts, reports and a cached post, and passes most calls straight through. Post votes,
 * posting a comment and removing a comment first write through the repository, then fetch the post
 * again by slug and hand that copy to SingleEventBusEmitter.onPostUpdated. Comment votes, comment
 * edits, reposts, deletions and reports send no event. The cache methods do not suspend.
 */
package com.alvetec.domain.domain.usecase

import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.ReportReason
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.comments.Comment
import com.alvetec.domain.domain.model.comments.CommentsList
import com.alvetec.domain.domain.model.handbook.HandbookFeedFilters
import com.alvetec.domain.domain.model.handbook.HandbookFilterType
import com.alvetec.domain.domain.model.posts.Link
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostCreate
import com.alvetec.domain.domain.model.posts.PostFeedType
import com.alvetec.domain.domain.model.posts.PostsList
import com.alvetec.domain.domain.repository.PostsRepository

/**
 * Keeps no state of its own; every result comes from the injected repository, so the order of
 * writes and reads is fixed by each method body.
 */
class PostsUseCase(
    private val repository: PostsRepository,
    private val eventBusEmitter: SingleEventBusEmitter
) {

    suspend fun getFeedFilters(): HandbookFeedFilters = repository.getFeedFilters()

    suspend fun getFeedList(page: Int, typeName: String): PostsList =
        repository.getFeedList(page, typeName)

    suspend fun getSuggestionPosts(page: Int): PostsList = repository.getSuggestionPosts(page)

    suspend fun getPosts(query: String, page: Int): PostsList = repository.getPosts(query, page)

    suspend fun getPostsByTag(tag: String, page: Int): PostsList = repository.getPostsByTag(tag, page)

    suspend fun getPost(slug: String): Post = repository.getPost(slug)

    suspend fun getMainFeedPost(filter: HandbookFilterType, page: Int): PostsList =
        repository.getMainFeedPost(filter, page)

    suspend fun getPostComments(slug: String, page: Int, perPage: Int): CommentsList =
        repository.getPostComments(slug, page, perPage)

    /**
     * The seed string and perPage go to the repository unchanged; the same holds for
     * getShortRecommendations.
     */
    suspend fun getShortFollowing(page: Int, perPage: Int, randomStringSeed: String): PostsList =
        repository.getShortFollowing(page, perPage, randomStringSeed)

    suspend fun getShortRecommendations(page: Int, perPage: Int, randomStringSeed: String): PostsList =
        repository.getShortRecommendations(page, perPage, randomStringSeed)

    suspend fun getAuthorsShorts(authorSlug: String, page: Int, perPage: Int): PostsList =
        repository.getAuthorsShorts(authorSlug, page, perPage)

    suspend fun getCommentReplies(id: Int, page: Int, perPage: Int): CommentsList =
        repository.getReplies(id, page, perPage)

    /**
     * Write, re-read, emit, in that order. If likePost throws, nothing is fetched or sent. If
     * getPost throws after the write, the like stands but no event goes out and the caller gets
     * the exception. The caller receives the re-fetched post, not a copy changed in place.
     */
    suspend fun likePost(slug: String): Post {
        repository.likePost(slug)
        val updated = repository.getPost(slug)
        eventBusEmitter.onPostUpdated(updated)
        return updated
    }

    suspend fun removeLike(slug: String): Post {
        repository.removeLike(slug)
        val updated = repository.getPost(slug)
        eventBusEmitter.onPostUpdated(updated)
        return updated
    }

    /**
     * Dislike and its removal are separate repository calls with the same write, re-read, emit
     * sequence as likePost.
     */
    suspend fun dislikePost(slug: String): Post {
        repository.dislikePost(slug)
        val updated = repository.getPost(slug)
        eventBusEmitter.onPostUpdated(updated)
        return updated
    }

    suspend fun removeDislike(slug: String): Post {
        repository.removeDislike(slug)
        val updated = repository.getPost(slug)
        eventBusEmitter.onPostUpdated(updated)
        return updated
    }

    /**
     * A null replyTo is passed as is, and only the poster's slug reaches the repository. The
     * caller gets the new Comment, while the re-fetched post goes only to the event bus.
     */
    suspend fun postComment(
        slug: String,
        commentText: String,
        replyTo: Int? = null,
        commentPoster: Author
    ): Comment {
        val postedComment = repository.postComment(slug, commentText, replyTo, commentPoster.slug)
        val updated = repository.getPost(slug)
        eventBusEmitter.onPostUpdated(updated)
        return postedComment
    }

    suspend fun updateComment(id: Int, text: String): Comment =
        repository.updateComment(id, text)

    /**
     * getCachedPost takes no key and may return null, so this cache is read back as one post
     * rather than looked up by slug.
     */
    fun cacheUpdatedPost(post: Post) {
        repository.cachePost(post)
    }

    fun clearPostsCache() {
        repository.clearPostsCache()
    }

    fun getCachedPost(): Post? = repository.getCachedPost()


    suspend fun createPost(post: PostCreate): Post = repository.createPost(post)

    suspend fun getLinkPreview(link: String): Link = repository.getLinkPreview(link)

    suspend fun reportComment(comment: Comment, reportReason: ReportReason) {
        repository.reportComment(comment, reportReason)
    }

    suspend fun reportPost(slug: String, reportReason: ReportReason) {
        repository.reportPost(slug, reportReason)
    }

    suspend fun repost(slug: String, channelSlug: String, text: String) {
        repository.repost(slug, channelSlug, text)
    }

    suspend fun loadDrafts(): PostsList = repository.loadDrafts()

    suspend fun deletePost(slug: String) {
        repository.removePost(slug)
    }

    /**
     * removeComment takes only the id, so postSlug is needed for the re-fetch that feeds the
     * event.
     */
    suspend fun removeComment(id: Int, postSlug: String) {
        repository.removeComment(id)
        val updated = repository.getPost(postSlug)
        eventBusEmitter.onPostUpdated(updated)
    }

    /**
     * These comment votes send no post event, so listeners keep the post they last received.
     */
    suspend fun likeComment(id: Int): Comment = repository.likeComment(id)

    suspend fun dislikeComment(id: Int): Comment = repository.dislikeComment(id)

    suspend fun removeCommentDislike(id: Int) {
        repository.removeCommentDislike(id)
    }

    suspend fun removeCommentLike(id: Int) {
        repository.removeCommentLike(id)
    }

    /**
     * Forwards the post id together with the feed it was shown in; nothing is returned.
     */
    suspend fun sendPostShown(postId: Int, feedType: PostFeedType) {
        repository.sendPostShown(postId, feedType)
    }

}

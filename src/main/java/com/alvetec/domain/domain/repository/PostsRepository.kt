/*
 * Defines the contract for posts: paged feeds and search, fetching a single post, reactions,
 * reposts, reporting, creation, comments and replies, view tracking, drafts and feed filters.
 * Almost every operation is a suspend function, so callers must run it inside a coroutine. The
 * three post-cache methods are the exception and are plain calls. The interface holds no state of
 * its own, so each implementation decides where the data comes from.
 */
package com.alvetec.domain.domain.repository

import com.alvetec.domain.domain.model.ReportReason
import com.alvetec.domain.domain.model.comments.Comment
import com.alvetec.domain.domain.model.comments.CommentsList
import com.alvetec.domain.domain.model.handbook.HandbookFeedFilters
import com.alvetec.domain.domain.model.handbook.HandbookFilterType
import com.alvetec.domain.domain.model.posts.Link
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostCreate
import com.alvetec.domain.domain.model.posts.PostFeedType
import com.alvetec.domain.domain.model.posts.PostsList

interface PostsRepository {

    suspend fun getPosts(query: String, page: Int): PostsList

    suspend fun getMainFeedPost(
        filter: HandbookFilterType,
        page: Int
    ): PostsList

    suspend fun getAuthorsShorts(
        authorSlug: String,
        page: Int,
        perPage: Int
    ): PostsList

    suspend fun getPostsByTag(tag: String, page: Int): PostsList

    /**
     * Unlike most feeds here, the two short feeds take an explicit page size and a seed string
     * supplied by the caller.
     */
    suspend fun getShortFollowing(page: Int, perPage: Int, randomStringSeed: String): PostsList

    suspend fun getShortRecommendations(page: Int, perPage: Int, randomStringSeed: String): PostsList

    suspend fun getFeedList(page: Int, typeName: String): PostsList

    /**
     * videoContentFilter defaults to null, so callers may leave it out.
     */
    suspend fun getSuggestionPosts(page: Int, videoContentFilter: Boolean? = null): PostsList

    suspend fun getPost(slug: String): Post

    suspend fun likePost(slug: String)

    suspend fun removeLike(slug: String)

    suspend fun repost(slug: String, channelSlug: String, text: String)

    suspend fun dislikePost(slug: String)

    suspend fun removeDislike(slug: String)

    suspend fun removePost(slug: String)

    suspend fun reportPost(slug: String, reportReason: ReportReason)

    /**
     * Returns the created Post, while the reaction and removal calls above return nothing.
     */
    suspend fun createPost(requestModel: PostCreate): Post

    suspend fun getLinkPreview(link: String): Link

    suspend fun getPostComments(slug: String, page: Int, perPage: Int): CommentsList

    /**
     * replyTo may be null, and the saved Comment is returned.
     */
    suspend fun postComment(slug: String, commentText: String, replyTo: Int?, authorSlug: String): Comment

    suspend fun updateComment(id: Int, text: String): Comment

    suspend fun reportComment(comment: Comment, reportReason: ReportReason)

    suspend fun sendPostShown(postId: Int, feedType: PostFeedType)

    suspend fun sendPostTime(post: Post, screenTime: Long)

    suspend fun getReplies(id: Int, page: Int, perPage: Int): CommentsList

    /**
     * Like and dislike return the updated Comment, while removing either one returns nothing.
     */
    suspend fun likeComment(id: Int): Comment

    suspend fun removeCommentLike(id: Int)

    suspend fun dislikeComment(id: Int): Comment

    suspend fun removeCommentDislike(id: Int)

    suspend fun loadDrafts(): PostsList

    suspend fun removeComment(id: Int)

    /**
     * getCachedPost returns either a single Post or null.
     */
    fun cachePost(post: Post)

    fun getCachedPost(): Post?

    fun clearPostsCache()

    suspend fun getFeedFilters(): HandbookFeedFilters
}

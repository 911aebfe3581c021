/*
 * Implements the posts repository over two Retrofit services: publicApi serves suggestions, tag
 * and text search, single posts, author shorts, comments and replies, while api serves feeds,
 * drafts, writes and reactions. Most methods make one call and map the response's data field to a
 * domain model through the mapper extensions. Post creation, update, deletion and reposting also
 * notify the SingleEventBusEmitter, so other screens can refresh. Calls that return a raw Retrofit
 * Response turn a non-2xx status into an HttpException. The other calls leave error handling to
 * the service.
 */
package com.alvetec.data.data.repository

import android.util.Log

import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.api.FansPublicApiService
import com.alvetec.data.data.model.requests.base.BaseWithId
import com.alvetec.data.data.model.requests.comments.CommentRequest
import com.alvetec.data.data.model.requests.comments.CommentUpdateRequest
import com.alvetec.data.data.model.requests.comments.ReportRequest
import com.alvetec.data.data.model.requests.post.LinkRequest
import com.alvetec.data.data.model.requests.post.toPostItemRequest
import com.alvetec.data.data.model.requests.post.PostRequest
import com.alvetec.data.data.model.requests.post.RepostRequest
import com.alvetec.data.data.model.requests.post.ScreenTimeRequest
import com.alvetec.data.data.model.response.comments.toComment
import com.alvetec.data.data.model.response.comments.toCommentsList
import com.alvetec.data.data.model.response.posts.toLink
import com.alvetec.data.data.model.response.posts.toPost
import com.alvetec.data.data.model.response.posts.toPostsList
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.ReportReason
import com.alvetec.domain.domain.model.comments.Comment
import com.alvetec.domain.domain.model.comments.CommentsList
import com.alvetec.domain.domain.model.handbook.HandbookFeedFilters
import com.alvetec.domain.domain.model.handbook.HandbookFilterType
import com.alvetec.domain.domain.model.posts.Link
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostContentItemText
import com.alvetec.domain.domain.model.posts.PostCreate
import com.alvetec.domain.domain.model.posts.PostFeedType
import com.alvetec.domain.domain.model.posts.PostType
import com.alvetec.domain.domain.model.posts.PostsList
import com.alvetec.domain.domain.repository.PostsRepository

import retrofit2.HttpException

/**
 * Holds no state of its own beyond the three injected dependencies, so calls do not depend on each
 * other's order.
 */
class PostsDataRepository(
    private val api: FansApiService,
    private val publicApi: FansPublicApiService,
    private val eventBusEmitter: SingleEventBusEmitter
) :
    PostsRepository {

    override suspend fun getSuggestionPosts(page: Int, videoContentFilter: Boolean?): PostsList {
        return publicApi.getSuggestionPostsAsync(
            page = page,
            videoContentFilter = videoContentFilter
        ).data.toPostsList()
    }

    /**
     * typeName is sent unchanged as the type parameter, so the caller must supply the server's own
     * type key.
     */
    override suspend fun getFeedList(page: Int, typeName: String): PostsList {
        return api.getFeedPostsAsync(
            page = page,
            type = typeName
        ).data.toPostsList()
    }

    /**
     * The single tag is wrapped in a one-element list, because the search endpoint takes a list of
     * tags.
     */
    override suspend fun getPostsByTag(tag: String, page: Int): PostsList {
        return publicApi.getPostsAsync(
            page = page,
            tags = listOf(tag)
        ).data.toPostsList()
    }

    override suspend fun getPost(slug: String): Post {
        return publicApi.getPostBySlugAsync(slug).data.toPost()
    }

    /**
     * A report carries the reason's id as its type and the reason's title as its message;
     * reportComment builds the same request.
     */
    override suspend fun reportPost(slug: String, reportReason: ReportReason) {
        api.reportPostAsync(
            slug = slug,
            reportRequest = ReportRequest(
                type = reportReason.id,
                message = reportReason.title
            )
        )
    }

    /**
     * Unlike the fetch methods, this call returns a raw Response, so success is checked here; a
     * non-2xx status becomes an HttpException for the caller to handle.
     */
    override suspend fun likePost(slug: String) {
        val response = api.likePostAsync(slug)
        Log.d("APP_TAG", "likePost: response.isSuccessful ${response.isSuccessful}")
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
    }

    /**
     * Same pattern as likePost, without the log line: a non-2xx status is rethrown as
     * HttpException.
     */
    override suspend fun removeLike(slug: String) {
        val response = api.removeLikeAsync(slug)
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
    }

    override suspend fun dislikePost(slug: String) {
        val response = api.dislikePostAsync(slug)
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
    }

    override suspend fun removeDislike(slug: String) {
        val response = api.removeDislikeAsync(slug)
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
    }

    override fun cachePost(post: Post) {
    }

    override fun getCachedPost(): Post? {
        return null
    }

    override fun clearPostsCache() {
    }

    /**
     * Serves both create and edit: a non-null slug in the model selects the update endpoint.
     */
    override suspend fun createPost(requestModel: PostCreate): Post {
        // Evaluated even when a title is given, so items must hold at least one
        // PostContentItemText or first throws NoSuchElementException.
        val firstTextBlock = requestModel.items.first { it is PostContentItemText }
        // Without a title, the first text block's text is used instead
        val newPostTitle = requestModel.title?.takeIf { it.isNotBlank() }
            ?: (firstTextBlock as PostContentItemText).text

        // A short video without a title drops the text block taken as its title
        val contentItems = if (requestModel.isShortVideo) {
            // A blank title counts as missing. For example, a short video with title "  " and
            // items [text "Hi", video] is sent with title "Hi" and items [video]. The filter
            // compares by equality, so every item equal to the first text block is dropped too.
            if (requestModel.title?.takeIf { it.isNotBlank() } == null) {
                requestModel.items.filter { it != firstTextBlock }
            } else {
                requestModel.items
            }
        } else {
            requestModel.items
        }
        // mapIndexed numbers the items after filtering, so positions always start at 0. In the
        // example above, the video is sent with index 0.
        val request = requestModel.run {
            // The type key is nullable, so "unknown-type" is sent when the chosen PostType has no
            // key.
            PostRequest(
                author = channel,
                title = newPostTitle,
                type = (if (isShortVideo) PostType.SHORT.key else PostType.SMALL.key)
                    ?: "unknown-type",
                announce = announce,
                tags = tags,
                draft = draft,
                items = contentItems.mapIndexed { index, item ->
                    item.toPostItemRequest(index)
                },
                link = linkId,
                category = category?.id
            )

        }
        // Picks updatePostAsync when the model has a slug and createPostAsync otherwise.
        val response = requestModel.slug?.let {
            api.updatePostAsync(it, request)
        } ?: api.createPostAsync(request)

        // The feed refresh is emitted before the response is mapped. The follow-up event depends
        // on the same slug check: onPostUpdated for an edit, onPostCreated for a new post.
        eventBusEmitter.refreshFeed()
        val post = response.data.toPost()
        if (requestModel.slug != null) {
            eventBusEmitter.onPostUpdated(post)
        } else {
            eventBusEmitter.onPostCreated(post)
        }
        return post
    }


    override suspend fun getLinkPreview(link: String): Link {
        return api.createLinkPreview(LinkRequest(link)).data.toLink()
    }

    /**
     * onPostDeleted is emitted only after deletePostAsync returns; if the call throws, no event is
     * sent.
     */
    override suspend fun removePost(slug: String) {
        api.deletePostAsync(slug)
        eventBusEmitter.onPostDeleted(slug)
    }

    /**
     * channelSlug becomes the repost's author and text its body.
     */
    override suspend fun repost(slug: String, channelSlug: String, text: String) {
        val response = api.repost(
            slug = slug,
            body = RepostRequest(
                author = channelSlug,
                body = text
            )
        )
        val newPost = response.data.toPost()
        eventBusEmitter.refreshFeed()
        // Only the original post is reported as updated, so screens holding it get the server's
        // new copy; a repost without an original sends only the feed refresh.
        newPost.original?.let {
            eventBusEmitter.onPostUpdated(it)
        }
    }

    override suspend fun loadDrafts(): PostsList {
        return api.getDraftPostsAsync().data.toPostsList()
    }

    override suspend fun getPosts(query: String, page: Int): PostsList {
        return publicApi.getPostsAsync(
            page = page,
            query = query
        ).data.toPostsList()
    }

    /**
     * Matches on filter.value rather than on the filter object itself. Each known home filter asks
     * for 20 posts per page. Any other value falls back to the "all" feed with 10 per page.
     */
    override suspend fun getMainFeedPost(filter: HandbookFilterType, page: Int) =
        when (filter.value) {
            HandbookFilterType.allFilter.value -> api.getHomePostsAll(page = page, perPage = 20)
            HandbookFilterType.logbooksFilter.value -> api.getHomePostsLogbooks(
                page = page,
                perPage = 20
            )

            HandbookFilterType.channelsFilter.value -> api.getHomePostsChannels(
                page = page,
                perPage = 20
            )

            HandbookFilterType.authorsFilter.value -> api.getHomePostsAuthors(
                page = page,
                perPage = 20
            )

            HandbookFilterType.popularFilter.value -> api.getHomePostsPopular(
                page = page,
                perPage = 20
            )

            HandbookFilterType.liveFilter.value -> api.getHomePostsLive(page = page, perPage = 20)
            else -> api.getHomePostsAll(page = page, perPage = 10)
        }.data.toPostsList()


    /**
     * randomStringSeed is passed unchanged as randomSeed; the caller supplies the seed for every
     * page request.
     */
    override suspend fun getShortFollowing(
        page: Int,
        perPage: Int,
        randomStringSeed: String
    ): PostsList {
        return api.getShortsFollowing(
            page = page,
            perPage = perPage,
            randomSeed = randomStringSeed
        ).data.toPostsList()
    }

    override suspend fun getShortRecommendations(
        page: Int,
        perPage: Int,
        randomStringSeed: String
    ): PostsList {
        return api.getShortsRecommendations(
            page = page,
            perPage = perPage,
            randomSeed = randomStringSeed
        ).data.toPostsList()
    }

    /**
     * Author shorts come from the public author-posts endpoint, narrowed by the fixed type
     * "short-video-post".
     */
    override suspend fun getAuthorsShorts(authorSlug: String, page: Int, perPage: Int): PostsList {
        return publicApi.getAuthorPostsAsyncWithType(
            link = authorSlug,
            page = page,
            perPage = perPage,
            postType = "short-video-post"
        ).data.toPostsList()
    }

    /**
     * replyTo is passed as given, and authorSlug names who posts the comment. The server's copy of
     * the new comment is returned.
     */
    override suspend fun postComment(
        slug: String,
        commentText: String,
        replyTo: Int?,
        authorSlug: String
    ): Comment {
        val request = CommentRequest(
            body = commentText,
            replyTo = replyTo,
            author = authorSlug
        )
        val response = api.postCommentAsync(slug = slug, commentRequest = request)
        return response.data.toComment()
    }

    /**
     * Comments are read through the public service, paged by page and perPage.
     */
    override suspend fun getPostComments(slug: String, page: Int, perPage: Int): CommentsList {
        return publicApi.getPostCommentsAsync(
            slug = slug,
            page = page,
            perPage = perPage
        ).data.toCommentsList()
    }

    override suspend fun reportComment(comment: Comment, reportReason: ReportReason) {
        api.reportCommentAsync(
            id = comment.id,
            reportRequest = ReportRequest(
                type = reportReason.id,
                message = reportReason.title
            )
        )
    }

    /**
     * Unlike the post reactions, this call's result is not checked here.
     */
    override suspend fun removeComment(id: Int) {
        api.removeCommentAsync(id = id)
    }

    /**
     * Only the body is sent, and the server's updated comment is returned.
     */
    override suspend fun updateComment(id: Int, text: String): Comment {
        return api.updateCommentAsync(
            id = id,
            request = CommentUpdateRequest(body = text)
        ).data.toComment()
    }

    /**
     * Like and dislike return the server's updated comment. The matching removal methods return
     * nothing and throw on a non-2xx status.
     */
    override suspend fun likeComment(id: Int): Comment {
        return api.likeCommentAsync(id).data.toComment()
    }

    override suspend fun dislikeComment(id: Int): Comment {
        return api.dislikeCommentAsync(id).data.toComment()
    }

    /**
     * Raw Response check as in removeLike: a non-2xx status becomes an HttpException.
     */
    override suspend fun removeCommentDislike(id: Int) {
        val response = api.removeCommentDislikeAsync(id)
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
    }

    override suspend fun removeCommentLike(id: Int) {
        val response = api.removeCommentLikeAsync(id)
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
    }

    /**
     * Replies are loaded by the parent comment's id through the public service.
     */
    override suspend fun getReplies(id: Int, page: Int, perPage: Int): CommentsList {
        return publicApi.getCommentReplies(
            commentId = id,
            page = page,
            perPage = perPage
        ).data.toCommentsList()
    }

    /**
     * Built locally with no network call: the types are the fixed home filters, and categories is
     * always null.
     */
    override suspend fun getFeedFilters(): HandbookFeedFilters {
        return HandbookFeedFilters(
            types = HandbookFilterType.homeFilters,
            categories = null
        )
    }

    /**
     * Screen time is sent against the post's slug; the unit is whatever the caller passes.
     */
    override suspend fun sendPostTime(post: Post, screenTime: Long) {
        api.sendPostScreenTime(post.slug, ScreenTimeRequest(screenTime))
    }

    /**
     * Any Throwable from these calls is printed and dropped, so impression tracking does not fail
     * the caller.
     */
    override suspend fun sendPostShown(postId: Int, feedType: PostFeedType) {
        try {
            // Impressions are reported only for some feeds
            when (feedType) {
                PostFeedType.HOME_ALL -> api.sendPostShownHomeAll(
                    BaseWithId(
                        postId
                    )
                )

                PostFeedType.HOME_LOGBOOKS -> api.sendPostShownHomeLogbook(
                    BaseWithId(
                        postId
                    )
                )

                PostFeedType.HOME_CHANNELS -> api.sendPostShownHomeChannel(
                    BaseWithId(
                        postId
                    )
                )

                PostFeedType.HOME_AUTHORS -> api.sendPostShownHomeUser(BaseWithId(postId))
                // For these feed types no request is made, and the method returns without calling
                // the API.
                PostFeedType.HOME_POPULAR,
                PostFeedType.HOME_LIVE,
                PostFeedType.VIDEO_RECOMMENDATIONS,
                PostFeedType.EXPLORE_LOGBOOKS,
                PostFeedType.EXPLORE_CHANNELS,
                PostFeedType.EXPLORE_AUTHORS,
                PostFeedType.OTHER -> {}

                // Following-videos impressions go to their own endpoint, keyed by post id like the
                // home feeds.
                PostFeedType.VIDEO_FOLLOWING -> api.sendPostShownVideoFollowing(
                    BaseWithId(
                        postId
                    )
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private companion object
}

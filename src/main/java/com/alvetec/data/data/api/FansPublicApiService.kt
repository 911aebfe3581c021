/*
 * Declares the Retrofit contract for the app's public HTTP endpoints. Each suspend method maps to
 * one GET or POST, and Retrofit builds the URL from the path template and the @Path and @Query
 * values, then decodes the body into the declared type. Most methods wrap their payload in
 * ServerResponse, while the email, password, username and feedback calls return nothing. Paging
 * uses a page index plus a per-page size, with defaults that differ per method. Relative paths
 * resolve against the configured base URL, while paths starting with a slash resolve from the host
 * root.
 */
package com.alvetec.data.data.api

import com.alvetec.data.data.model.requests.feedback.FeedbackRequest
import com.alvetec.data.data.model.requests.post.LinkInfoRequest
import com.alvetec.data.data.model.requests.settings.ChangeEmailRequest
import com.alvetec.data.data.model.requests.settings.ChangePasswordRequest
import com.alvetec.data.data.model.requests.settings.CheckUserNameRequest
import com.alvetec.data.data.model.response.BlocksWithTabsResponse
import com.alvetec.data.data.model.response.ServerResponse
import com.alvetec.data.data.model.response.authors.AuthorGeneralInfoResponse
import com.alvetec.data.data.model.response.authors.AuthorProfileResponse
import com.alvetec.data.data.model.response.authors.AuthorResponse
import com.alvetec.data.data.model.response.authors.AuthorsListResponse
import com.alvetec.data.data.model.response.authors.ChannelDetailsResponse
import com.alvetec.data.data.model.response.authors.UserDetailsResponse
import com.alvetec.data.data.model.response.comments.CommentsListResponse
import com.alvetec.data.data.model.response.explore.ExploreContentResponse
import com.alvetec.data.data.model.response.handbook.CatalogSubscriptionsListResponse
import com.alvetec.data.data.model.response.handbook.HandbookFeedFiltersResponse
import com.alvetec.data.data.model.response.handbook.HandbookMakesPaginatedResponse
import com.alvetec.data.data.model.response.handbook.HandbookModelEntryResponse
import com.alvetec.data.data.model.response.logbook.LogbookListResponse
import com.alvetec.data.data.model.response.media.MediaListStringIdResponse
import com.alvetec.data.data.model.response.posts.PostResponse
import com.alvetec.data.data.model.response.posts.PostsListResponse
import com.alvetec.data.data.model.response.tags.TagsListResponse
import com.alvetec.domain.models.post.PostLinkInfo
import com.alvetec.domain.repositories.catalog.CatalogGenerationResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every method is a suspend function, so it must be called from a coroutine, and a failed call
 * surfaces as a thrown exception rather than a return value.
 */
interface FansPublicApiService {

    /**
     * Page defaults to 1 and per-page to 25, so callers can pass only the query text; getTagsAsync
     * below takes the same parameters on a different path.
     */
    @GET("tag/suggestions")
    suspend fun getSuggestionTagsAsync(
        @Query("query") query: String,
        @Query("page") page: Int = 1,
        @Query("per-page") perPage: Int = 25,
    ): ServerResponse<TagsListResponse>

    @GET("tag")
    suspend fun getTagsAsync(
        @Query("query") query: String,
        @Query("page") page: Int = 1,
        @Query("per-page") perPage: Int = 25,
    ): ServerResponse<TagsListResponse>

    /**
     * Unlike the tag lookups, page has no default here and must be supplied, along with type.
     */
    @GET("author/suggestions")
    suspend fun getSuggestionAuthors(
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 25,
        @Query("type") type: String
    ): ServerResponse<AuthorsListResponse>

    /**
     * A null videoContentFilter drops the videoContent parameter from the URL entirely, so null
     * means no filter rather than false.
     */
    @GET("posts/suggestions")
    suspend fun getSuggestionPostsAsync(
        @Query("page") page: Int,
        @Query("videoContent") videoContentFilter: Boolean?,
        @Query("per-page") perPage: Int = 5
    ): ServerResponse<PostsListResponse>

    @GET("posts/{slug}/comments")
    suspend fun getPostCommentsAsync(
        @Path("slug") slug: String,
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 25,
    ): ServerResponse<CommentsListResponse>

    @GET("posts/{slug}")
    suspend fun getPostBySlugAsync(@Path("slug") slug: String): ServerResponse<PostResponse>

    /**
     * Each element of tags becomes its own tags[] parameter, so listOf("a", "b") yields
     * tags[]=a&tags[]=b; a null list or a null query is left out of the URL.
     */
    @GET("posts")
    suspend fun getPostsAsync(
        @Query("page") page: Int,
        @Query("tags[]") tags: List<String>? = null,
        @Query("query") query: String? = null,
        @Query("per-page") perPage: Int = 5,
    ): ServerResponse<PostsListResponse>

    /**
     * Pages hold 5 posts by default, as in getPostsAsync.
     */
    @GET("feed/post/explore")
    suspend fun getExplorePostsAsync(
        @Query("page") page: Int,
        @Query("authorType") type: String,
        @Query("per-page") perPage: Int = 5
    ): ServerResponse<PostsListResponse>

    /**
     * type and search-type are required, while a null query leaves the search text out of the
     * request.
     */
    @GET("author/explore/list")
    suspend fun getExploreAuthorsAsync(
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 25,
        @Query("type") type: String,
        @Query("search-type") searchType: String,
        @Query("query") query: String? = null,
    ): ServerResponse<AuthorsListResponse>

    /**
     * Calls the same author/explore/blocks path as getExploreBlocks, but decodes the body directly
     * as BlocksWithTabsResponse with no ServerResponse wrapper, and sends no page parameter.
     */
    @GET("author/explore/blocks")
    suspend fun getExploreBlockAuthorsAsync(
        @Query("per-page") perPage: Int = 25,
        @Query("type") type: String,
    ): BlocksWithTabsResponse

    /**
     * Get explore filters.
     */
    @GET("author/explore/filters")
    suspend fun getExploreFilters(): ServerResponse<HandbookFeedFiltersResponse>

    /**
     * Get explore blocks by filter type and page.
     */
    @GET("author/explore/blocks")
    suspend fun getExploreBlocks(
        @Query("type") filter: String,
        @Query("page") page: Int = 1,
        @Query("per-page") perPage: Int = 1,
    ): ServerResponse<ExploreContentResponse>

    /**
     * Получить список подписчиков отдельного автора
     */
    @GET("author/{slug}/subscribers")
    suspend fun getSubscribersAsync(
        @Path("slug") slug: String,
        @Query("query") query: String?,
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 30,
        @Query("owner") owner: Int? = null
    ): ServerResponse<AuthorsListResponse>

    /**
     * Получить список подписок выбранного пользователя
     */
    @GET("user/{slug}/subscriptions")
    suspend fun getSubscriptionsAsync(
        @Path("slug") slug: String,
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("per-page") perPage: Int,
        @Query("owner") owner: Int? = null
    ): ServerResponse<AuthorsListResponse>

    /**
     * Получить список подписок на марки и модели авто
     */
    @GET("user/{slug}/subscriptions-catalog")
    suspend fun getSubscriptionsCatalogAsync(
        @Path("slug") slug: String,
        @Query("query") query: String?,
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 30
    ): ServerResponse<CatalogSubscriptionsListResponse>

    /**
     * getUserAuthors, getUserAuthorsByType and getUserAuthorsByTypeWithOwnership all call
     * user/{slug}/authors and differ only in their query parameters: a text query here, a type
     * filter next, and type plus ownership last.
     */
    @GET("user/{slug}/authors")
    suspend fun getUserAuthors(
        @Path("slug") slug: String,
        @Query("page") page: Int,
        @Query("per-page") perPage: Int,
        @Query("query") query: String
    ): ServerResponse<AuthorsListResponse>

    @GET("user/{slug}/authors")
    suspend fun getUserAuthorsByType(
        @Path("slug") slug: String,
        @Query("page") page: Int,
        @Query("per-page") perPage: Int,
        @Query("type") type: String
    ): ServerResponse<AuthorsListResponse>

    /**
     * ownership is a non-null Int, so it is sent on every call.
     */
    @GET("user/{slug}/authors")
    suspend fun getUserAuthorsByTypeWithOwnership(
        @Path("slug") slug: String,
        @Query("page") page: Int,
        @Query("per-page") perPage: Int,
        @Query("type") type: String,
        @Query("ownership") ownership: Int
    ): ServerResponse<AuthorsListResponse>

    /**
     * Returns 10 items per page unless the caller passes another size.
     */
    @GET("author/{slug}/media/image")
    suspend fun getAuthorMedia(
        @Path("slug") slug: String,
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 10
    ): ServerResponse<MediaListStringIdResponse>


    @GET("channel/{slug}")
    suspend fun getChannelInfoAsync(@Path("slug") slug: String): ServerResponse<ChannelDetailsResponse>

    @GET("author/{slug}")
    suspend fun getAuthorAsync(@Path("slug") slug: String): ServerResponse<AuthorResponse>

    /**
     * The leading slash makes this path resolve from the host root and ignore any path segment in
     * the base URL; the configured converter serializes the request object as the body.
     */
    @POST("/link")
    suspend fun getLinkInfo(@Body linkInfoRequest: LinkInfoRequest): ServerResponse<PostLinkInfo>

    @GET("user/{slug}")
    suspend fun getUserDetailsAsync(@Path("slug") slug: String): ServerResponse<UserDetailsResponse>

    @GET("author/{slug}/profile")
    suspend fun getAuthorProfile(@Path("slug") slug: String): ServerResponse<AuthorProfileResponse>

    /**
     * Replies are addressed by the comment's numeric id rather than by a slug, with 10 replies per
     * page by default.
     */
    @GET("comments/{id}/replies")
    suspend fun getCommentReplies(
        @Path("id") commentId: Int,
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 10
    ): ServerResponse<CommentsListResponse>

    /**
     * Page size has no default here; getAuthorPostsAsyncWithType calls the same path and adds
     * postType.
     */
    @GET("author/{slug}/posts")
    suspend fun getAuthorPostsAsync(
        @Path("slug") link: String,
        @Query("page") page: Int,
        @Query("per-page") perPage: Int
    ): ServerResponse<PostsListResponse>

    @GET("author/{slug}/general-info")
    suspend fun getAutorGeneralInfo(@Path("slug") slug: String): ServerResponse<AuthorGeneralInfoResponse>

    /**
     * Tags are paged 10 at a time by default.
     */
    @GET("author/{slug}/tags")
    suspend fun getAuthorTags(
        @Path("slug") slug: String,
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 10
    ): ServerResponse<TagsListResponse>

    @GET("author/{slug}/posts")
    suspend fun getAuthorPostsAsyncWithType(
        @Path("slug") link: String,
        @Query("page") page: Int,
        @Query("per-page") perPage: Int,
        @Query("postType") postType: String
    ): ServerResponse<PostsListResponse>

    /**
     * page and per-page come before the required channel, so callers must pass channel by name to
     * keep both defaults.
     */
    @GET("logbook")
    suspend fun getLogbook(
        @Query("page") page: Int = 1,
        @Query("per-page") perPage: Int = 25,
        @Query("channel") channel: String
    ): ServerResponse<LogbookListResponse>

    /**
     * This absolute path under /api/public bypasses the base URL's path, and the method reuses
     * ChangeEmailRequest as its body; no response body is decoded, so success shows only as the
     * absence of an exception.
     */
    @POST("/api/public/user/registration/check-email")
    suspend fun checkEmail(@Body changeEmailRequest: ChangeEmailRequest)

    /**
     * Uses the same absolute-path pattern as checkEmail, with no response body.
     */
    @POST("/api/public/user/registration/check-username")
    suspend fun checkUserName(@Body checkUserNameRequest: CheckUserNameRequest)

    /**
     * This path is relative, unlike the two registration checks above, so it resolves under the
     * base URL.
     */
    @POST("change/email")
    suspend fun changeEmail(@Body changeEmailRequest: ChangeEmailRequest)

    @POST("change/password")
    suspend fun changePassword(@Body changePasswordRequest: ChangePasswordRequest)

    /**
     * Returns Unit, so the caller learns of a failure only through a thrown exception.
     */
    @POST("feedback")
    suspend fun sendFeedbackAsync(@Body request: FeedbackRequest)

    /**
     * Calls the same posts path as getPostsAsync; videoContent defaults to false and, being
     * non-null, is always sent, unlike the nullable filter in getSuggestionPostsAsync.
     */
    @GET("posts")
    suspend fun getGlobalSearchPosts(
        @Query("query") query: String,
        @Query("videoContent") videoContent: Boolean = false,
        @Query("type") type: String,
        @Query("page") page: Int,
        @Query("per-page") perPage: Int
    ): ServerResponse<PostsListResponse>

    /**
     * picture-filter is always sent and is false unless the caller sets it.
     */
    @GET("author")
    suspend fun getAuthors(
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 25,
        @Query("picture-filter") pictureFilter: Boolean = false
    ): ServerResponse<AuthorsListResponse>

    /**
     * Calls the same author path as getAuthors, but filters by type and search-type instead of a
     * text query.
     */
    @GET("author")
    suspend fun getRedesignExploreAuthors(
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 25,
        @Query("type") type: String,
        @Query("search-type") searchType: String,
    ): ServerResponse<AuthorsListResponse>

    /**
     * make, model and generation have no defaults but accept null, which removes each one from the
     * query; for example, make="x" with model and generation null sends only make=x.
     */
    @GET("posts")
    suspend fun getRedesignExplorePosts(
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 5,
        @Query("query") query: String? = null,
        @Query("type") type: String,
        @Query("search-type") searchType: String,
        @Query("make") make: String?,
        @Query("model") model: String?,
        @Query("generation") generation: String?
    ): ServerResponse<PostsListResponse>

    /**
     * This absolute v3 path differs from the v2 model and generation calls below; it asks for up
     * to 1000 makes per page and returns a paginated wrapper.
     */
    @GET("/api/v3/public/catalog/handbook/makes")
    suspend fun getCatalogHandbookMakes(
        @Query("type") type: String,
        @Query("per-page") perPage: Int = 1000
    ): ServerResponse<HandbookMakesPaginatedResponse>

    /**
     * Takes limit rather than per-page and returns a plain list inside ServerResponse, with no
     * pagination wrapper.
     */
    @GET("/api/v2/public/catalog/handbook/makes/{makeSlug}/models")
    suspend fun getCatalogHandbookModels(
        @Path("makeSlug") makeSlug: String,
        @Query("type") type: String,
        @Query("limit") limit: Int = 1000
    ): ServerResponse<List<HandbookModelEntryResponse>>

    /**
     * Both slugs fill the path in order, the make first and then the model.
     */
    @GET("/api/v2/public/catalog/handbook/makes/{makeSlug}/models/{modelSlug}/generations")
    suspend fun getCatalogHandbookGenerations(
        @Path("makeSlug") makeSlug: String,
        @Path("modelSlug") modelSlug: String,
        @Query("type") type: String,
        @Query("limit") limit: Int = 1000
    ): ServerResponse<List<CatalogGenerationResponse>>
}

/*
 * Declares the Retrofit contract the app uses to reach its backend. Each suspend method maps to
 * one HTTP request: the verb and path come from its annotation, and path segments, query
 * parameters and request bodies come from its arguments. Methods returning Response hand the
 * caller the raw HTTP result to inspect. Methods returning ServerResponse, or nothing, yield only
 * a decoded body and report non-2xx replies by throwing. Paged lists share a page plus per-page
 * query convention, and several endpoints are reached by more than one method with different body
 * or result types.
 */
package com.alvetec.data.data.api

import com.alvetec.data.data.api.utils.BaseApiResponse
import com.alvetec.data.data.model.requests.auth.GoogleAuthRequest
import com.alvetec.data.data.model.requests.auth.OpenHiddenUserRequest
import com.alvetec.data.data.model.requests.auth.SocialAuthFbRequest
import com.alvetec.data.data.model.requests.author.AuthorProfileMediaUpdateRequest
import com.alvetec.data.data.model.requests.author.AuthorReportRequest
import com.alvetec.data.data.model.requests.author.AuthorUpdateRequest
import com.alvetec.data.data.model.requests.author.GeneralInfoRequest
import com.alvetec.data.data.model.requests.author.LogbookCreateRequest
import com.alvetec.data.data.model.requests.author.LogbookReviewRequest
import com.alvetec.data.data.model.requests.author.LogbookTransferRequest
import com.alvetec.data.data.model.requests.author.UserCurrentRideRequest
import com.alvetec.data.data.model.requests.author_verification.VerificationRequest
import com.alvetec.data.data.model.requests.base.BaseWithId
import com.alvetec.data.data.model.requests.channels.AssignStaffRequest
import com.alvetec.data.data.model.requests.channels.CreateChannelRequest
import com.alvetec.data.data.model.requests.channels.LinkLogbookToAutoBrandRequest
import com.alvetec.data.data.model.requests.comments.CommentRequest
import com.alvetec.data.data.model.requests.comments.CommentUpdateRequest
import com.alvetec.data.data.model.requests.comments.ReportRequest
import com.alvetec.data.data.model.requests.feedback.FeedbackRequest
import com.alvetec.data.data.model.requests.hanbook.HandbookModelRequest
import com.alvetec.data.data.model.requests.logbook.LogbookCoOwnerPostDeclineRequest
import com.alvetec.data.data.model.requests.logbook.LogbookSubOwnerInviteAcceptRequest
import com.alvetec.data.data.model.requests.media.YoutubeUrlRequest
import com.alvetec.data.data.model.requests.notification.NotificationDeviceDeleteRequest
import com.alvetec.data.data.model.requests.notification.NotificationDeviceUpsertRequest
import com.alvetec.data.data.model.requests.onboarding.OnboardingStoriesViewRequest
import com.alvetec.data.data.model.requests.post.LinkRequest
import com.alvetec.data.data.model.requests.post.PostRequest
import com.alvetec.data.data.model.requests.post.RepostRequest
import com.alvetec.data.data.model.requests.post.ScreenTimeRequest
import com.alvetec.data.data.model.requests.settings.CrosspostingConnectInstagramRequest
import com.alvetec.data.data.model.requests.settings.PasswordCreateRequest
import com.alvetec.data.data.model.requests.settings.UserSettingsRequest
import com.alvetec.data.data.model.requests.token.TokenRequest
import com.alvetec.data.data.model.requests.wallet.BoostActivateRequest
import com.alvetec.data.data.model.requests.wallet.BoostStoriesViewRequest
import com.alvetec.data.data.model.response.ServerResponse
import com.alvetec.data.data.model.response.authors.AuthorGeneralInfoResponse
import com.alvetec.data.data.model.response.authors.AuthorProfileResponse
import com.alvetec.data.data.model.response.authors.AuthorResponse
import com.alvetec.data.data.model.response.authors.AuthorsListResponse
import com.alvetec.data.data.model.response.authors.LogbookDetailsResponse
import com.alvetec.data.data.model.response.authors.UserDetailsResponse
import com.alvetec.data.data.model.response.comments.CommentResponse
import com.alvetec.data.data.model.response.common.CitiesListResponse
import com.alvetec.data.data.model.response.common.RegionsListResponse
import com.alvetec.data.data.model.response.handbook.CatalogMmgSubscriptionBody
import com.alvetec.data.data.model.response.handbook.HandbookCategoriesListResponse
import com.alvetec.data.data.model.response.handbook.HandbookFeedFiltersResponse
import com.alvetec.data.data.model.response.handbook.HandbookMakesListResponse
import com.alvetec.data.data.model.response.handbook.HandbookModelResponse
import com.alvetec.data.data.model.response.handbook.HandbookModelsListResponse
import com.alvetec.data.data.model.response.handbook.HandbookVehiclePropsResponse
import com.alvetec.data.data.model.response.interactions.InteractionsListResponse
import com.alvetec.data.data.model.response.interactions.InteractionsStatisticCounts
import com.alvetec.data.data.model.response.notification.NotificationDeviceResponse
import com.alvetec.data.data.model.response.onboarding.OnboardingStoryResponse
import com.alvetec.data.data.model.response.onboarding.OnboardingTasksResponse
import com.alvetec.data.data.model.response.posts.LinkResponse
import com.alvetec.data.data.model.response.posts.PostResponse
import com.alvetec.data.data.model.response.posts.PostsListResponse
import com.alvetec.data.data.model.response.posts.YoutubePostItemResponse
import com.alvetec.data.data.model.response.settings.UserSettingsResponse
import com.alvetec.data.data.model.response.settings.crossposting.CrosspostingAuthorsResponse
import com.alvetec.data.data.model.response.settings.crossposting.CrosspostingInstagramLinkResponse
import com.alvetec.data.data.model.response.users.CountriesListResponse
import com.alvetec.data.data.model.response.users.UserCurrentRideResponse
import com.alvetec.data.data.model.response.wallet.BoostCatalogResponse
import com.alvetec.data.data.model.response.wallet.BoostItemResponse
import com.alvetec.data.data.model.response.wallet.BoostResultsResponse
import com.alvetec.data.data.model.response.wallet.BoostStoryResponse
import com.alvetec.data.data.model.response.wallet.WTransactionPageResponse
import com.alvetec.domain.repositories.catalog.CatalogMakeResponse
import com.alvetec.domain.repositories.catalog.CatalogModelObjResponse
import com.alvetec.ui.fragment.redesign.settings.crossposting.dialog.CrosspostingPostsType
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Holds no state; Retrofit builds the implementation at runtime and each call makes a fresh
 * request that is cancelled if the calling coroutine is cancelled. Relative paths are resolved
 * against the base URL given to the Retrofit builder. Paths that start with a slash resolve from
 * the host root and ignore any path in that base URL, so the two styles below can land on
 * different prefixes if the base URL carries one.
 */
interface FansApiService {

   /**
    * Returning Response means a non-2xx reply does not throw; the caller must check isSuccessful
    * and read errorBody itself, because body() is null on failure.
    */
   @POST("channel/{autoBrandSlug}/logbook")
    suspend fun linkLogbookToAutoBrandChannel(
        @Path("autoBrandSlug") autoBrandSlug: String,
        @Body request: LinkLogbookToAutoBrandRequest
    ): Response<BaseApiResponse>

    /**
     * With no declared return type the result is Unit, so Retrofit throws HttpException on a
     * non-2xx reply and the caller learns of failure only through that exception. The unsubscribe
     * call below must receive the same segment and id to address the same subscription.
     */
    @POST("catalog/{segment}/{id}/subscription")
    suspend fun subscribeCatalogMmg(
        @Path("segment") segment: String,
        @Path("id") id: Long,
        @Body body: CatalogMmgSubscriptionBody,
    )

    /**
     * DELETE counterpart of the subscribe call above: same path, no body.
     */
    @DELETE("catalog/{segment}/{id}/subscription")
    suspend fun unsubscribeCatalogMmg(
        @Path("segment") segment: String,
        @Path("id") id: Long,
    )

    /**
     * slug fills the make's path segment, and the created model comes back inside the
     * ServerResponse wrapper.
     */
    @POST("handbook/makes/{slug}/models")
    suspend fun createHandbookModel(
        @Path("slug") slug: String,
        @Body request: HandbookModelRequest,
    ): ServerResponse<HandbookModelResponse>

    /**
     * Response<Unit> discards any body; success is judged only from the HTTP status.
     */
    @POST("onboarding/stories/view")
    suspend fun markOnboardingStoriesViewedAsync(
        @Body request: OnboardingStoriesViewRequest
    ): Response<Unit>

    @GET("me")
    suspend fun getCurrentUserAsync(): ServerResponse<UserDetailsResponse>

    @GET("me/author")
    suspend fun getCurrentAuthorAsync(): ServerResponse<AuthorResponse>

    /**
     * Same path as the GET below; the POST sends the settings and gets the stored settings back in
     * the same response type.
     */
    @POST("me/settings")
    suspend fun saveUserSettingsAsync(@Body settingRequest: UserSettingsRequest): ServerResponse<UserSettingsResponse>

    @GET("me/settings")
    suspend fun getUserSettingsAsync(): ServerResponse<UserSettingsResponse>

    /**
     * logbookId here is the numeric logbook id, while the accept and reject calls below take a
     * transfer id. When query is null Retrofit leaves it out of the URL, so an unfiltered list is
     * requested.
     */
    @GET("logbook/{id}/transfer/users")
    suspend fun getLogbookTransferUsers(
        @Path("id") logbookId: Int,
        @Query("page") page: Int,
        @Query("per-page") perPage: Int,
        @Query("query") query: String? = null
    ): ServerResponse<AuthorsListResponse>

    /**
     * transferId identifies the transfer itself, not the logbook it concerns; reject below takes
     * the same id.
     */
    @POST("logbook/transfer/{id}/accept")
    suspend fun acceptLogbookTransfer(
        @Path("id") transferId: Int
    ): Response<Unit>

    @POST("logbook/transfer/{id}/reject")
    suspend fun rejectLogbookTransfer(
        @Path("id") transferId: Int
    ): Response<Unit>

    /**
     * Accepting returns the updated logbook details, whereas declining (next method) is a DELETE
     * on the invite path and returns no body.
     */
    @POST("logbook/sub-owner/{id}/invite/accept")
    suspend fun acceptLogbookSubOwnerInvite(
        @Path("id") subOwnerId: Int,
        @Body request: LogbookSubOwnerInviteAcceptRequest,
    ): ServerResponse<LogbookDetailsResponse>

    @DELETE("logbook/sub-owner/{id}/invite")
    suspend fun declineLogbookSubOwnerInvite(
        @Path("id") subOwnerId: Int
    ): Response<Unit>

    /**
     * This call and the next leave the sub-owner role through different final path segments,
     * with-posts and save-posts. The only difference the client sends is which of the two paths is
     * requested.
     */
    @DELETE("logbook/sub-owner/{id}/with-posts")
    suspend fun leaveLogbookSubOwnerWithPosts(
        @Path("id") subOwnerId: Int,
    ): Response<Unit>

    @DELETE("logbook/sub-owner/{id}/save-posts")
    suspend fun leaveLogbookSubOwnerSavePosts(
        @Path("id") subOwnerId: Int,
    ): Response<Unit>

    /**
     * Two numeric path values: the logbook id first, then the invited author's id. Swapping them
     * still builds a valid URL, so argument order matters.
     */
    @POST("logbook/{id}/sub-owner/invite/{authorId}")
    suspend fun inviteLogbookSubOwner(
        @Path("id") logbookId: Int,
        @Path("authorId") authorId: Int,
    ): Response<Unit>

    /**
     * Covers every post of the sub-owner, while the next method removes authorship from a single
     * postId.
     */
    @DELETE("logbook/sub-owner/{subOwnerId}/post/authorship")
    suspend fun removeLogbookSubOwnerAllPostsAuthorship(
        @Path("subOwnerId") subOwnerId: Int,
    ): Response<Unit>

    @DELETE("logbook/sub-owner/{subOwnerId}/post/{postId}/authorship")
    suspend fun removeLogbookSubOwnerPostAuthorship(
        @Path("subOwnerId") subOwnerId: Int,
        @Path("postId") postId: Int,
    ): Response<Unit>

    /**
     * Approve and the decline below act on the same postId; only decline carries a body.
     */
    @POST("logbook/sub-owner/post/{postId}/publish")
    suspend fun logbookCoOwnerPostApprove(
        @Path("postId") postId: Int,
    ): Response<Unit>

    @POST("logbook/sub-owner/post/{postId}/decline")
    suspend fun logbookCoOwnerPostDecline(
        @Path("postId") postId: Int,
        @Body request: LogbookCoOwnerPostDeclineRequest,
    ): Response<Unit>

    /**
     * Unblock returns Response and does not throw on failure, but block below returns Unit and
     * throws HttpException on a non-2xx reply, so callers handle the two failures differently.
     */
    @DELETE("me/blocklist/{slug}")
    suspend fun unblockAuthor(@Path("slug") slug: String): Response<Unit>

    @POST("me/blocklist/{slug}")
    suspend fun blockAuthor(@Path("slug") slug: String)

    /**
     * Sends only page; with no per-page parameter the page size is whatever the server chooses.
     */
    @GET("me/blocklist")
    suspend fun getBlockedPosters(@Query("page") page: Int): ServerResponse<AuthorsListResponse>

    /**
     * The path value is named link here but goes into the same author/{…} position as the slugs
     * used elsewhere. Mute returns the updated author, while unmute returns only a status.
     */
    @DELETE("author/{link}/mute")
    suspend fun unmutePoster(@Path("link") link: String): Response<Unit>

    @POST("author/{link}/mute")
    suspend fun mutePoster(@Path("link") link: String): ServerResponse<AuthorResponse>

    @GET("author/muted")
    suspend fun getMutedPosters(): ServerResponse<AuthorsListResponse>

    @GET("onboarding/stories")
    suspend fun getOnboardingStoriesAsync(): ServerResponse<List<OnboardingStoryResponse>>

    /**
     * Returns a plain list with no paging parameters; a null query is omitted from the URL.
     */
    @GET("channel/{slug}/staff")
    suspend fun getChannelStaffAsync(
        @Path(
            "slug"
        ) slug: String,
        @Query("query") query: String? = null
    ): ServerResponse<List<AuthorResponse>>

    /**
     * Same POST notification/device endpoint as upsertNotificationDevice below, but with a
     * TokenRequest body and a Unit result, so failures throw here instead of being returned.
     */
    @POST("notification/device")
    suspend fun sendFirebaseTokenAsync(@Body tokenRequest: TokenRequest)

    @PUT("notification/device")
    suspend fun updateFirebaseTokenAsync(@Body tokenRequest: TokenRequest)

    /**
     * Lists the registered devices as a bare list rather than a paged response.
     */
    @GET("notification/device")
    suspend fun getNotificationDevices(): ServerResponse<List<NotificationDeviceResponse>>

    @HTTP(method = "DELETE", path = "notification/device", hasBody = true)
    suspend fun deleteNotificationDevice(
        @Body request: NotificationDeviceDeleteRequest
    ): Response<Unit>

    @POST("notification/device")
    suspend fun upsertNotificationDevice(
        @Body request: NotificationDeviceUpsertRequest
    ): Response<Unit>

    /**
     * The channel slug and the user slug fill two separate path segments; with no return type, a
     * refusal surfaces only as an HttpException.
     */
    @POST("channel/{slug}/promote-to-owner/{userSlug}")
    suspend fun makeUserAdmin(
        @Path("slug") channelSlug: String,
        @Path("userSlug") userSlug: String
    )

    /**
     * Unlike the promote call above, this returns Response, so a failed removal is reported
     * through the status rather than thrown.
     */
    @DELETE("channel/{slug}/staff/{userSlug}")
    suspend fun unassignUserAsync(
        @Path(
            "slug"
        ) channelSlug: String, @Path("userSlug") userSlug: String
    ): Response<Unit>

    @POST("media/link/youtube")
    suspend fun uploadYoutubeMedia(@Body request: YoutubeUrlRequest): ServerResponse<YoutubePostItemResponse>

    @POST("feedback")
    suspend fun sendFeedbackAsync(@Body request: FeedbackRequest)

    /**
     * No return type, so a non-2xx reply throws; the body lists the staff to assign to the channel
     * named by slug.
     */
    @POST("channel/{slug}/staff")
    suspend fun assignUsersAsync(@Path("slug") slug: String, @Body body: AssignStaffRequest)

    /**
     * Leading slash: resolved from the host root rather than appended to the base URL's path.
     */
    @DELETE("/api/file/{fileId}")
    suspend fun deleteFile(@Path("fileId") fileId: String)

    /**
     * query is non-null and is therefore always sent. per-page defaults to 25 when the caller
     * omits it.
     */
    @GET("country")
    suspend fun getCountriesAsync(
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 25
    )
            : ServerResponse<CountriesListResponse>

    /**
     * Absolute path like the file deletion above; the country id goes into the path and the search
     * text into the query.
     */
    @GET("/api/cities/{id}")
    suspend fun getCitiesByCountry(
        @Path("id") countryId: Int,
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 25
    )
            : ServerResponse<CitiesListResponse>

    /**
     * Builds exactly the same request as getRegionsByCountry below (same path and parameters). The
     * two methods differ only in whether the reply is decoded as a city list or a region list.
     */
    @GET("/api/country/{id}")
    suspend fun getCitiesOfCountry(
        @Path("id") countryId: Int,
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 25
    )
            : ServerResponse<CitiesListResponse>


    @GET("/api/country/{id}")
    suspend fun getRegionsByCountry(
        @Path("id") countryId: Int,
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 25
    )
            : ServerResponse<RegionsListResponse>

    /**
     * The boost endpoints all sit under me/boosts. Activation and story-view marking return
     * Response<Unit>; the reads return decoded bodies.
     */
    @GET("me/boosts")
    suspend fun getBoostsCatalogAsync(): ServerResponse<BoostCatalogResponse>

    @GET("me/boosts/active")
    suspend fun getBoostsActiveAsync(): ServerResponse<List<BoostItemResponse>>

    @GET("me/boosts/stories")
    suspend fun getBoostStoriesAsync(): ServerResponse<List<BoostStoryResponse>>

    @POST("me/boosts/activate")
    suspend fun activateBoostAsync(@Body request: BoostActivateRequest): Response<Unit>

    /**
     * activationId is the id of a prior activation, placed into the path to fetch that
     * activation's results.
     */
    @GET("me/boosts/activations/{id}/results")
    suspend fun getBoostResultsAsync(@Path("id") activationId: Int): ServerResponse<BoostResultsResponse>

    @POST("me/boosts/stories/view")
    suspend fun markBoostStoriesViewedAsync(@Body request: BoostStoriesViewRequest): Response<Unit>

    /**
     * Absolute path, unlike the v2 feeds below. authorType has no default and must be passed by
     * name, because it follows the defaulted per-page parameter.
     */
    @GET("/api/feed/post/home")
    suspend fun getFeedPostsAsync(
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 20,
        @Query("authorType") type: String
    ): ServerResponse<PostsListResponse>

    /**
     * The home feeds that follow share the shape page plus per-page, defaulting to 20, and differ
     * only in the path segment that picks users, channels, logbooks or all.
     */
    @GET("v2/feed/post/user/home")
    suspend fun getHomePostsAuthors(
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 20
    ): ServerResponse<PostsListResponse>

    @GET("v2/feed/post/channel/home")
    suspend fun getHomePostsChannels(
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 20
    ): ServerResponse<PostsListResponse>

    @GET("v2/feed/post/logbook/home")
    suspend fun getHomePostsLogbooks(
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 20
    ): ServerResponse<PostsListResponse>

    @GET("v2/feed/post/all")
    suspend fun getHomePostsAll(
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 20
    ): ServerResponse<PostsListResponse>

    /**
     * The suggestion endpoints spell the page-size key perPage, not per-page as the feeds do, and
     * give it no default, so callers must always supply it.
     */
    @GET("v2/feed/author/user/suggestions")
    suspend fun getSuggestionsAuthors(
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): ServerResponse<AuthorsListResponse>

    @GET("v2/feed/author/channel/suggestions")
    suspend fun getSuggestionsChannels(
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): ServerResponse<AuthorsListResponse>

    @GET("v2/feed/author/logbook/suggestions")
    suspend fun getSuggestionsLogbooks(
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): ServerResponse<AuthorsListResponse>

    @GET("v2/feed/author/suggestions")
    suspend fun getSuggestionsAll(
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): ServerResponse<AuthorsListResponse>

    /**
     * Absolute path; it returns the filter set used by the feed screens.
     */
    @GET("/api/handbook/filters/feed")
    suspend fun getFeedFilters(): ServerResponse<HandbookFeedFiltersResponse>

    /**
     * These public feed paths take the same page and per-page (default 20) pair as the home feeds
     * above.
     */
    @GET("v2/public/feed/post/live")
    suspend fun getHomePostsLive(
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 20
    ): ServerResponse<PostsListResponse>

    @GET("v2/public/feed/post/popular")
    suspend fun getHomePostsPopular(
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 20
    ): ServerResponse<PostsListResponse>

    @GET("v2/public/feed/post/channel/explore")
    suspend fun getCatalogPostsChannels(
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 20
    ): ServerResponse<PostsListResponse>

    @GET("v2/public/feed/post/user/explore")
    suspend fun getCatalogPostsAuthors(
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 20
    ): ServerResponse<PostsListResponse>

    /**
     * All four vehicle slug filters are required strings and are always sent. search-type is left
     * out when null, and per-page defaults to 25.
     */
    @GET("v2/public/catalog/logbooks/authors")
    suspend fun getRedesignExploreNewLogbooks(
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 25,
        @Query("model-type") modelType: String,
        @Query("make-slug") makeSlug: String,
        @Query("model-slug") modelSlug: String,
        @Query("generation-slug") generationSlug: String,
        @Query("search-type") searchType: String? = null
    ): ServerResponse<AuthorsListResponse>

    /**
     * Takes the same filters as above, but page comes after them and per-page defaults to 1000, so
     * positional callers must follow this order. This path is relative and not under v2/public,
     * unlike the posts variant below.
     */
    @GET("catalog/logbooks/authors")
    suspend fun getCatalogTopAuthors(
        @Query("model-type") modelType: String,
        @Query("make-slug") makeSlug: String,
        @Query("model-slug") modelSlug: String,
        @Query("generation-slug") generationSlug: String,
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 1000
    ): ServerResponse<AuthorsListResponse>

    /**
     * Mirrors getCatalogTopAuthors' parameters and default of 1000 but targets the v2/public posts
     * path and returns posts.
     */
    @GET("v2/public/catalog/logbooks/posts")
    suspend fun getCatalogTopPosts(
        @Query("model-type") modelType: String,
        @Query("make-slug") makeSlug: String,
        @Query("model-slug") modelSlug: String,
        @Query("generation-slug") generationSlug: String,
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 1000
    ): ServerResponse<PostsListResponse>

    @GET("handbook/vehicle-properties")
    suspend fun getHandbookVehicleProps(): ServerResponse<HandbookVehiclePropsResponse>

    /**
     * type is required. query is optional and omitted when null, so the unfiltered list is
     * requested.
     */
    @GET("handbook/makes")
    suspend fun getMakes(
        @Query("type") type: String,
        @Query("page") page: Int,
        @Query("per-page") perPage: Int,
        @Query("query") query: String? = null,
    ): ServerResponse<HandbookMakesListResponse>

    /**
     * The make slug selects whose models are listed; the other parameters follow getMakes.
     */
    @GET("handbook/makes/{slug}/models")
    suspend fun getModels(
        @Path("slug") slug: String,
        @Query("type") type: String,
        @Query("page") page: Int,
        @Query("per-page") perPage: Int,
        @Query("query") query: String? = null,
    ): ServerResponse<HandbookModelsListResponse>

    /**
     * Bounded by limit instead of page and per-page, with a default of 1000. The reply is a bare
     * list decoded into domain-layer types, not a paged response.
     */
    @GET("catalog/handbook/makes")
    suspend fun getCatalogMakes(
        @Query("type") type: String,
        @Query("limit") limit: Int = 1000,
    ): ServerResponse<List<CatalogMakeResponse>>

    /**
     * Same limit scheme as getCatalogMakes, scoped to one make through makeSlug.
     */
    @GET("catalog/handbook/makes/{makeSlug}/models")
    suspend fun getCatalogModels(
        @Path("makeSlug") makeSlug: String,
        @Query("limit") limit: Int = 1000,
    ): ServerResponse<List<CatalogModelObjResponse>>

    @GET("crossposting/authors")
    suspend fun getCrosspostingAuthors(): ServerResponse<CrosspostingAuthorsResponse>

    /**
     * ServerResponse<Any?> leaves the payload untyped, so callers can rely only on the wrapper
     * itself. The reconnect and disconnect calls below do the same.
     */
    @POST("crossposting/author/{authorSlug}/instagram/connect")
    suspend fun connectInstagram(
        @Path("authorSlug") authorSlug: String,
        @Body request: CrosspostingConnectInstagramRequest,
    ): ServerResponse<Any?>

    @POST("crossposting/author/{authorSlug}/instagram/reconnect")
    suspend fun reconnectInstagram(
        @Path("authorSlug") authorSlug: String,
    ): ServerResponse<Any?>

    /**
     * mode is an enum; Retrofit turns it into the path text through its registered string
     * converters, and by default that is the enum's toString().
     */
    @GET("crossposting/author/{authorSlug}/instagram/link/{mode}")
    suspend fun getInstagramConnectLink(
        @Path("authorSlug") authorSlug: String,
        @Path("mode") mode: CrosspostingPostsType,
    ): ServerResponse<CrosspostingInstagramLinkResponse>

    @POST("crossposting/instagram/disconnect")
    suspend fun disconnectInstagram(): ServerResponse<Any?>

    /**
     * target is required; query is left out when null.
     */
    @GET("handbook/categories")
    suspend fun getCategories(
        @Query("target") target: String,
        @Query("page") page: Int,
        @Query("per-page") perPage: Int,
        @Query("query") query: String? = null
    ): ServerResponse<HandbookCategoriesListResponse>

    /**
     * Defaults ask for page 1 with up to 100 drafts, so a single call with no arguments fetches
     * the first 100.
     */
    @GET("posts/draft")
    suspend fun getDraftPostsAsync(
        @Query("page") page: Int = 1,
        @Query("per-page") perPage: Int = 100
    ): ServerResponse<PostsListResponse>

    @POST("posts")
    suspend fun createPostAsync(@Body request: PostRequest): ServerResponse<PostResponse>

    @POST("link")
    suspend fun createLinkPreview(@Body linkRequest: LinkRequest): ServerResponse<LinkResponse>

    @DELETE("posts/{slug}")
    suspend fun deletePostAsync(@Path("slug") slug: String): Response<Unit>

    /**
     * Updating is a POST to a slug-specific update path, not a PUT; it returns the post as stored.
     */
    @POST("posts/{slug}/update")
    suspend fun updatePostAsync(
        @Path("slug") slug: String,
        @Body request: PostRequest
    ): ServerResponse<PostResponse>

    /**
     * Same repost endpoint as repost below; the two differ only in body type (PostRequest versus
     * RepostRequest), so the server receives whatever shape the chosen method serialises.
     */
    @POST("posts/{slug}/repost")
    suspend fun repostPostAsync(
        @Path("slug") slug: String,
        @Body request: PostRequest
    ): ServerResponse<PostResponse>

    @POST("posts/{slug}/repost")
    suspend fun repost(
        @Path("slug") slug: String,
        @Body body: RepostRequest,
    ): ServerResponse<PostResponse>

    /**
     * No return type, so a failed report throws instead of being returned.
     */
    @POST("posts/{slug}/report")
    suspend fun reportPostAsync(@Path("slug") slug: String, @Body reportRequest: ReportRequest)

    /**
     * Sends the viewing time for the post named by slug. It has no return type, so an error reply
     * throws.
     */
    @POST("posts/{slug}/read")
    suspend fun sendPostScreenTime(
        @Path("slug") slug: String,
        @Body screenTimeRequest: ScreenTimeRequest
    )

    /**
     * Like and dislike each pair a POST that sets the reaction with a DELETE on the same path that
     * clears it. All four return Response<Unit>, so failures come back as a status.
     */
    @POST("posts/{slug}/like")
    suspend fun likePostAsync(@Path("slug") slug: String): Response<Unit>

    @DELETE("posts/{slug}/like")
    suspend fun removeLikeAsync(@Path("slug") slug: String): Response<Unit>

    @POST("posts/{slug}/dislike")
    suspend fun dislikePostAsync(@Path("slug") slug: String): Response<Unit>

    @DELETE("posts/{slug}/dislike")
    suspend fun removeDislikeAsync(@Path("slug") slug: String): Response<Unit>

    /**
     * query defaults to a non-null value and is therefore always sent. The parameter order is
     * query, per-page, page, which differs from getCurrentAuthorPostsAsync below.
     */
    @GET("user/{id}/posts")
    suspend fun getUserPostsByIdAsync(
        @Path("id") id: Int,
        @Query("query") query: String = "",
        @Query("per-page") perPage: Int = 25,
        @Query("page") page: Int = 1
    ): ServerResponse<PostsListResponse>

    /**
     * Here page comes before per-page, which is the reverse of the user-post methods around it.
     */
    @GET("me/posts")
    suspend fun getCurrentAuthorPostsAsync(
        @Query("page") page: Int = 1,
        @Query("per-page") perPage: Int = 25,
    ): ServerResponse<PostsListResponse>

    @GET("user/posts")
    suspend fun getUserPostsAsync(
        @Query("query") query: String = "",
        @Query("per-page") perPage: Int = 25,
        @Query("page") page: Int = 1
    ): ServerResponse<PostsListResponse>

    /**
     * The created comment is returned decoded, so the caller can show it without refetching.
     */
    @POST("posts/{slug}/comments")
    suspend fun postCommentAsync(
        @Path("slug") slug: String,
        @Body commentRequest: CommentRequest
    ): ServerResponse<CommentResponse>

    /**
     * Liking and disliking a comment return the updated comment, but removing either reaction
     * returns only Response<Unit>.
     */
    @POST("comment/{id}/like")
    suspend fun likeCommentAsync(@Path("id") id: Int): ServerResponse<CommentResponse>

    @DELETE("comment/{id}/like")
    suspend fun removeCommentLikeAsync(@Path("id") id: Int): Response<Unit>

    @POST("comment/{id}/dislike")
    suspend fun dislikeCommentAsync(@Path("id") id: Int): ServerResponse<CommentResponse>

    @DELETE("comment/{id}/dislike")
    suspend fun removeCommentDislikeAsync(@Path("id") id: Int): Response<Unit>

    @POST("comment/{id}/update")
    suspend fun updateCommentAsync(
        @Path("id") id: Int,
        @Body request: CommentUpdateRequest
    ): ServerResponse<CommentResponse>

    /**
     * No return type, so a non-2xx reply throws.
     */
    @POST("comment/{id}/report")
    suspend fun reportCommentAsync(
        @Path("id") id: Int,
        @Body reportRequest: ReportRequest
    )

    /**
     * Deletes by numeric comment id; the outcome is reported through the Response status only.
     */
    @DELETE("comment/{id}")
    suspend fun removeCommentAsync(@Path("id") id: Int): Response<Unit>

    /**
     * Follow returns Unit and throws on failure, while unfollow below returns Response and does
     * not.
     */
    @POST("author/{slug}/subscription")
    suspend fun authorFollowAsync(@Path("slug") slug: String)

    @DELETE("author/{slug}/subscription")
    suspend fun authorUnfollowAsync(@Path("slug") slug: String): Response<Unit>

    /**
     * Absolute path. page is required, query is dropped when null, and per-page defaults to 25.
     */
    @GET("/api/channel/{slug}/staff/invite")
    suspend fun getUsersForAssign(
        @Path("slug") slug: String,
        @Query("page") page: Int,
        @Query("query") query: String? = null,
        @Query("per-page") perPage: Int = 25,
    ): ServerResponse<AuthorsListResponse>

    /**
     * Both parameters are required; query is non-null and so always sent, and no per-page value is
     * passed.
     */
    @GET("user/subscriptions")
    suspend fun getCurrentUserSubscriptionsAsync(
        @Query("query") query: String,
        @Query("page") page: Int
    ): ServerResponse<AuthorsListResponse>

    @GET("me/follow/interactions")
    suspend fun getFollowingInteractionsAsync(
        @Query("page") page: Int = 1,
        @Query("per-page") perPage: Int = 25
    ): ServerResponse<InteractionsListResponse>

    /**
     * status is required. type and check are omitted when null, and check is numeric here.
     */
    @GET("me/interactions")
    suspend fun getSelfInteractionsAsync(
        @Query("type") type: String? = null,
        @Query("status") status: String,
        @Query("check") check: Int? = null,
        @Query("page") page: Int = 1,
        @Query("per-page") perPage: Int = 25
    ): ServerResponse<InteractionsListResponse>

    /**
     * Unlike the older endpoint above, check is a Boolean that defaults to true and is sent as
     * that text. type defaults to all, and period is required.
     */
    @GET("v2/me/interactions/my")
    suspend fun getSelfInteractionsV2MyAsync(
        @Query("page") page: Int = 1,
        @Query("per-page") perPage: Int = 20,
        @Query("type") type: String = "all",
        @Query("period") period: String,
        @Query("check") check: Boolean = true,
    ): ServerResponse<InteractionsListResponse>

    @GET("me/interactions/statistic")
    suspend fun getInteractionsStatisticAsync(): ServerResponse<InteractionsStatisticCounts>

    /**
     * random-seed is a required string sent unchanged with each page request; nothing here
     * constrains its format.
     */
    @GET("v2/feed/video/following")
    suspend fun getShortsFollowing(
        @Query("page") page: Int,
        @Query("per-page") perPage: Int,
        @Query("random-seed") randomSeed: String
    ): ServerResponse<PostsListResponse>

    @GET("v2/public/feed/video/recommendations")
    suspend fun getShortsRecommendations(
        @Query("page") page: Int,
        @Query("per-page") perPage: Int,
        @Query("random-seed") randomSeed: String
    ): ServerResponse<PostsListResponse>

    /**
     * Each view report posts a BaseWithId body to the view path of one feed, so the method chosen
     * must match the feed in which the post was shown. None return a value, so failures throw.
     */
    @POST("v2/feed-stack/video/following/view")
    suspend fun sendPostShownVideoFollowing(@Body request: BaseWithId)

    @POST("v2/feed-stack/post/all/view")
    suspend fun sendPostShownHomeAll(@Body request: BaseWithId)

    @POST("v2/feed-stack/post/user/home/view")
    suspend fun sendPostShownHomeUser(@Body request: BaseWithId)

    @POST("v2/feed-stack/post/channel/home/view")
    suspend fun sendPostShownHomeChannel(@Body request: BaseWithId)

    @POST("v2/feed-stack/post/logbook/home/view")
    suspend fun sendPostShownHomeLogbook(@Body request: BaseWithId)

    /**
     * The connect calls send the provider's credentials as a body; the disconnect calls send
     * nothing. All four throw on a non-2xx reply.
     */
    @POST("auth/facebook/connect")
    suspend fun socialAuthFbConnect(
        @Body request: SocialAuthFbRequest
    )

    @POST("auth/facebook/disconnect")
    suspend fun socialAuthFbDisconnect()

    @POST("auth/google/connect")
    suspend fun socialAuthGoogleConnect(
        @Body request: GoogleAuthRequest
    )

    @POST("auth/google/disconnect")
    suspend fun socialAuthGoogleDisconnect()

    /**
     * No return value, so callers get no channel data back and must fetch it separately if needed.
     */
    @POST("channel")
    suspend fun createChannelAsync(@Body channelInfo: CreateChannelRequest)

    @POST("user/open")
    suspend fun openHiddenUser(@Body openHiddenUserRequest: OpenHiddenUserRequest): ServerResponse<UserDetailsResponse>

    /**
     * Absolute path. The report body goes to the author named by slug, and a failure throws.
     */
    @POST("/api/author/{slug}/report")
    suspend fun reportAuthor(
        @Path("slug") slug: String,
        @Body request: AuthorReportRequest,
    )

    /**
     * The type[] list adds one query parameter per element and is omitted entirely when null, as
     * is role. The next method hits the same path with a single type value instead.
     */
    @GET("me/permitted-authors")
    suspend fun getPermittedAuthorsAsync(
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 50,
        @Query("type[]") filter: List<String>?,
        @Query("role") role: String?
    ): ServerResponse<AuthorsListResponse>

    @GET("me/permitted-authors")
    suspend fun getPermittedAuthorsNewAsync(
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 50,
        @Query("type") type: String
    ): ServerResponse<AuthorsListResponse>

    /**
     * role is fixed inside the path string, and Retrofit appends page and per-page after it;
     * per-page defaults to 5.
     */
    @GET("me/permitted-authors?role=is_staff")
    suspend fun usersAssignedChannelsAsync(
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 5
    ): ServerResponse<AuthorsListResponse>

    @GET("me/created-channels")
    suspend fun usersCreatedChannelsAsync(
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 5
    ): ServerResponse<AuthorsListResponse>

    /**
     * Deletes the signed-in account; the result is judged only by the Response status.
     */
    @DELETE("me")
    suspend fun deleteCurrentAccount(): Response<Unit>

    @DELETE("channel/{slug}")
    suspend fun removeChannelAsync(@Path("slug") slug: String): Response<Unit>

    @POST("author/{slug}/verify")
    suspend fun verifyAuthor(
        @Path("slug") slug: String, @Body
        verificationRequest: VerificationRequest
    ): Response<Unit>

    /**
     * Absolute path. type is required, and per-page defaults to 30.
     */
    @GET("/api/author/onboard")
    suspend fun getOnboardingAuthors(
        @Query("type") type: String,
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 30,
    ): ServerResponse<AuthorsListResponse>

    /**
     * The PUT on the profile path below is shared by updateAuthor, updateAuthorMedia and
     * updateLogbook. They differ only in the body type serialised, and all three decode an
     * AuthorProfileResponse.
     */
    @PUT("author/{slug}/general-info")
    suspend fun updateAuthorGeneralInfo(
        @Path("slug") slug: String,
        @Body generalInfoRequest: GeneralInfoRequest
    ): ServerResponse<AuthorGeneralInfoResponse>

    @PUT("author/{slug}/profile")
    suspend fun updateAuthor(
        @Path("slug") slug: String,
        @Body updateRequest: AuthorUpdateRequest
    ): ServerResponse<AuthorProfileResponse>

    @PUT("author/{slug}/profile")
    suspend fun updateAuthorMedia(
        @Path("slug") slug: String,
        @Body updateRequest: AuthorProfileMediaUpdateRequest
    ): ServerResponse<AuthorProfileResponse>

    @POST("author/profile")
    suspend fun createAuthor(@Body
                             updateRequest: AuthorUpdateRequest): ServerResponse<AuthorProfileResponse>

    @POST("author/profile")
    suspend fun createLogbook(@Body
                              createRequest: LogbookCreateRequest): ServerResponse<AuthorProfileResponse>

    @PUT("author/{slug}/profile")
    suspend fun updateLogbook(
        @Path("slug") slug: String,
        @Body createRequest: LogbookCreateRequest
    ): ServerResponse<AuthorProfileResponse>

    /**
     * A logbook is addressed by slug for removal and lookup, but by numeric id for transfers and
     * reviews, so callers must keep both values.
     */
    @DELETE("logbook/{slug}")
    suspend fun removeLogbook(
        @Path("slug") slug: String,
    ): Response<Unit>

    @POST("logbook/{id}/transfer")
    suspend fun transferLogbook(
        @Path("id") logbookId: Int,
        @Body request: LogbookTransferRequest
    ): Response<Unit>

    @GET("logbook/{slug}")
    suspend fun getLogbook(
        @Path("slug") slug: String,
    ): ServerResponse<LogbookDetailsResponse>

    /**
     * Review and review-reminder both use the numeric logbook id; each returns only a status.
     */
    @POST("logbook/{id}/reviews")
    suspend fun logbookReviewAddAsync(
        @Path("id") logbookId: Int,
        @Body request: LogbookReviewRequest,
    ): Response<Unit>

    @POST("logbook/{id}/review-reminder")
    suspend fun logbookReviewLaterAsync(
        @Path("id") logbookId: Int
    ): Response<Unit>

    /**
     * Paged with page and per-page, where per-page defaults to 30.
     */
    @GET("me/mpoints/transactions")
    suspend fun getMPointsTransactionsAsync(
        @Query("page") page: Int,
        @Query("per-page") perPage: Int = 30
    ): ServerResponse<WTransactionPageResponse>

    @DELETE("channel/{slug}/staff/leave")
    suspend fun leaveFromStaffAsync(@Path("slug") slug: String): Response<Unit>

    @GET("me/onboarding/tasks")
    suspend fun getOnboardingTasksAsync(): ServerResponse<OnboardingTasksResponse>

    /**
     * taskId selects the task whose toast is dismissed; success is read from the Response status.
     */
    @POST("me/onboarding/tasks/{taskId}/rich-toast/dismiss")
    suspend fun dismissOnboardingTaskRichToastAsync(@Path("taskId") taskId: Int): Response<Unit>

    /**
     * The GET below and the POST after it share the notification/cta path. The POST sends the
     * current ride and gets the stored state back.
     */
    @GET("notification/cta")
    suspend fun getUserCurrentRide(): ServerResponse<UserCurrentRideResponse>

    @POST("notification/cta")
    suspend fun sendUserCurrentRide(@Body request: UserCurrentRideRequest): ServerResponse<UserCurrentRideResponse>

    /**
     * No return type, so a rejected password creation surfaces only as an HttpException.
     */
    @POST("user/set/password")
    suspend fun userPasswordCreate(@Body request: PasswordCreateRequest)
}

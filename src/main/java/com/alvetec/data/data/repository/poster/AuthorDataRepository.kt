/*
 * Maps author operations onto two API services and converts every response body into domain
 * models: `api` handles the signed-in user's actions and `publicApi` handles public lookups. The
 * current author is stored in Hawk under AUTHOR_EXTRA, emitted on currentAuthorChannel and
 * reported to the event bus as the user state. These three steps run together on save, on clear,
 * and in the background refresh after following or unfollowing. Create and update calls that can
 * fail on form input run inside `fetchOrThrowFormValidation` from FormValidator.
 */
package com.alvetec.data.data.repository.poster

import android.util.Log
import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.api.FansPublicApiService
import com.alvetec.data.data.api.utils.validation.ValidationErrorParser
import com.alvetec.data.data.api.utils.validation.models.ValidationError
import com.alvetec.data.data.model.requests.author.AuthorProfileMediaUpdateRequest
import com.alvetec.data.data.model.requests.author.AuthorReportRequest
import com.alvetec.data.data.model.requests.author.AuthorUpdateRequestFactory
import com.alvetec.data.data.model.requests.author.GeneralInfoRequest
import com.alvetec.data.data.model.requests.base.BaseWithIdUUID
import com.alvetec.data.data.model.response.authors.toAuthor
import com.alvetec.data.data.model.response.authors.toAuthorGeneralInfo
import com.alvetec.data.data.model.response.authors.toAuthorProfile
import com.alvetec.data.data.model.response.authors.toAuthorsList
import com.alvetec.data.data.model.response.authors.toUserDetails
import com.alvetec.data.data.model.response.media.toMediaStringIdList
import com.alvetec.data.data.model.response.posts.toPostsList
import com.alvetec.data.data.model.response.tags.toTagsList
import com.alvetec.data.data.repository.FormValidator
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.ReportReason
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorDetails
import com.alvetec.domain.domain.model.author.AuthorGeneralInfo
import com.alvetec.domain.domain.model.author.AuthorProfile
import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.domain.model.handbook.HandbookFilterType
import com.alvetec.domain.domain.model.media.MediaStringIdList
import com.alvetec.domain.domain.model.posts.PostsList
import com.alvetec.domain.domain.model.tags.TagsList
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.domain.repository.users.UsersRepository
import com.alvetec.model.CurrentUserState
import com.orhanobut.hawk.Hawk
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

class AuthorDataRepository(
    private val api: FansApiService,
    private val publicApi: FansPublicApiService,
    override val formErrorParser: ValidationErrorParser<ValidationError>,
    private val eventBusEmitter: SingleEventBusEmitter,
    private val usersRepository: UsersRepository,
    private val currentAuthorChannel: MutableSharedFlow<Author?>
) : AuthorRepository, FormValidator {

    /**
     * Logs any failure from coroutines started in ioScope, using AUTHOR_EXTRA as the log tag.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable -> Log.e(AUTHOR_EXTRA, throwable.message, throwable) }
    /**
     * A SupervisorJob keeps one failed background refresh from cancelling the scope or other
     * running refreshes.
     */
    private val superJob = SupervisorJob()
    private val coroutineContext =
        Dispatchers.IO + superJob + exceptionHandler
    private val ioScope = CoroutineScope(coroutineContext)

    /**
     * Hawk returns the given default, null, when nothing is stored under the key, such as after
     * clearAuthorCache.
     */
    override fun getCachedAuthor(): Author? = Hawk.get(AUTHOR_EXTRA, null)

    /**
     * The order is channel emit, then event bus state, then disk; emit can suspend depending on
     * the flow's buffer, so persistence happens only after collectors can receive the author.
     */
    override suspend fun saveAuthorToCache(author: Author?) {
        currentAuthorChannel.emit(author)
        eventBusEmitter.setUserState(CurrentUserState.Authorized(author))
        Hawk.put(AUTHOR_EXTRA, author)
    }

    /**
     * Mirrors saveAuthorToCache: collectors receive null, the state becomes NoAuth, and the stored
     * entry is deleted.
     */
    override suspend fun clearAuthorCache() {
        currentAuthorChannel.emit(null)
        eventBusEmitter.setUserState(CurrentUserState.NoAuth)
        Hawk.delete(AUTHOR_EXTRA)
    }

    override suspend fun mutePoster(link: String) {
        api.mutePoster(link)
    }

    /**
     * A non-successful response is turned into an HttpException, so callers see the failure as a
     * thrown error and not as a return value.
     */
    override suspend fun unmutePoster(link: String) {
        val response = api.unmutePoster(link)
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
    }

    private companion object {
        /**
         * The same key serves as the Hawk storage key and as the log tag.
         */
        const val AUTHOR_EXTRA = "com.alvetec.data.repository.channels.extra.CHANNEL"
    }

    override suspend fun getMutedPosters(page: Int): AuthorsList {
        return api.getMutedPosters()
            .data.toAuthorsList()
    }

    override suspend fun getSuggestionAuthors(
        page: Int,
        perPage: Int,
        query: String,
        filter: PosterType
    ): AuthorsList {
        // The enum name is lowercased with Locale.US so the sent value does not depend on the
        // device locale; for example, a name ABC is sent as abc.
        return publicApi.getSuggestionAuthors(
            query, page, perPage, filter.name.lowercase(Locale.US)
        ).data.toAuthorsList()
    }

    /**
     * Goes through the public service, so no user-specific endpoint is involved.
     */
    override suspend fun getPosters(query: String, page: Int): AuthorsList {
        return publicApi.getAuthors(query, page)
            .data.toAuthorsList()
    }

    override suspend fun getAuthorAsync(slug: String): Author {
        return publicApi.getAuthorAsync(slug)
            .data
            .toAuthor()
    }

    override suspend fun getAuthorPosts(slug: String, page: Int, perPage: Int): PostsList {
        // The post type is fixed to the literal value shown, so this method cannot request other
        // post types.
        return publicApi.getAuthorPostsAsyncWithType(slug, page, perPage, "small-post")
            .data
            .toPostsList()
    }

    /**
     * ownerFilter selects the last query argument: true sends 0, and false sends null, which
     * Retrofit leaves out of the request.
     */
    override suspend fun getSubscribers(
        slug: String, query: String?, page: Int, perPage: Int, ownerFilter: Boolean
    ): AuthorsList {
        return publicApi.getSubscribersAsync(
            slug, query, page, perPage,
            if (ownerFilter) 0 else null
        )
            .data
            .toAuthorsList()
    }


    /**
     * Fetches the signed-in author and passes it through saveAuthorToCache before returning, so
     * the channel, the event bus and Hawk all hold the new author when the caller resumes.
     */
    override suspend fun getCurrentAuthor(): Author {
        Log.d(
            "APP_TAG",
            "SplashPresenter checkAppRequirements: mainUseCase.updateCurrentUser() getCurrentAuthor"
        )
        return api.getCurrentAuthorAsync().data.toAuthor()
            .also {
                Log.d(
                    "APP_TAG",
                    "SplashPresenter checkAppRequirements: mainUseCase.updateCurrentUser() author $it"
                )
                saveAuthorToCache(it)
            }.also {
                Log.d(
                    "APP_TAG",
                    "SplashPresenter checkAppRequirements: mainUseCase.updateCurrentUser() saveAuthorToCache"
                )
            }
    }

    /**
     * Sends the follow request, then refreshes the current author without waiting; the method
     * returns before the refresh ends.
     */
    override suspend fun followAuthor(slug: String) {
        api.authorFollowAsync(slug)
        // The refresh repeats the saveAuthorToCache steps in the same order; its errors are caught
        // and logged, so a failed refresh leaves the previous cached author in place.
        ioScope.launch(exceptionHandler) {
            try {
                api.getCurrentAuthorAsync()
                    .data.toAuthor().also {
                        currentAuthorChannel.emit(it)
                        eventBusEmitter.setUserState(CurrentUserState.Authorized(it))
                        Hawk.put(AUTHOR_EXTRA, it)
                    }
            } catch (e: Exception) {
                Log.e(AUTHOR_EXTRA, e.message, e)
            }
        }
    }

    /**
     * Keeps the raw response so its status can be checked after the background refresh starts.
     */
    override suspend fun unfollowAuthor(slug: String) {
        val response = api.authorUnfollowAsync(slug)
        // This refresh is launched before the status check, so it runs even when the unfollow
        // request fails.
        ioScope.launch(exceptionHandler) {
            try {
                api.getCurrentAuthorAsync()
                    .data.toAuthor().also {
                        currentAuthorChannel.emit(it)
                        val userState = CurrentUserState.Authorized(it)
                        eventBusEmitter.setUserState(userState)
                        Hawk.put(AUTHOR_EXTRA, it)
                    }
            } catch (e: Exception) {
                Log.e(AUTHOR_EXTRA, e.message, e)
            }
        }
        // Throws only after the refresh is launched; the caller gets the HttpException while the
        // refresh continues.
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
    }

    override suspend fun getCurrentAuthorPosts(page: Int, perPage: Int): PostsList {
        return api.getCurrentAuthorPostsAsync(page, perPage)
            .data.toPostsList()
    }

    override suspend fun getAuthorMedia(slug: String, page: Int, perPage: Int): MediaStringIdList {
        return publicApi.getAuthorMedia(slug, page, perPage)
            .data.toMediaStringIdList()
    }

    override suspend fun getAuthorTags(slug: String, page: Int, perPage: Int): TagsList {
        return publicApi.getAuthorTags(slug, page, perPage)
            .data.toTagsList()
    }

    override suspend fun getAuthorGeneralInfo(slug: String): AuthorGeneralInfo {
        return publicApi.getAutorGeneralInfo(slug)
            .data.toAuthorGeneralInfo()
    }

    /**
     * Only the uploaded media id is sent, wrapped as BaseWithIdUUID inside GeneralInfoRequest; the
     * result is the server's updated general info.
     */
    override suspend fun updateAuthorCover(
        slug: String,
        tusMediaId: String
    ): AuthorGeneralInfo {
        val request = GeneralInfoRequest(BaseWithIdUUID(tusMediaId))
        return api.updateAuthorGeneralInfo(slug, request)
            .data.toAuthorGeneralInfo()
    }

    override suspend fun getAuthorProfile(slug: String): AuthorProfile {
        return publicApi.getAuthorProfile(slug)
            .data.toAuthorProfile()
    }

    /**
     * Passes the fetched details to usersRepository for caching before returning them.
     */
    override suspend fun getMyProfileDetails(): UserDetails {
        return api.getCurrentUserAsync()
            .data.toUserDetails()
            .also { usersRepository.cacheCurrentUser(it) }
    }

    /**
     * The factory merges details and general info into one request; the call runs inside
     * fetchOrThrowFormValidation so that form errors from the update go through the FormValidator
     * path.
     */
    override suspend fun updateAuthor(
        slug: String,
        authorDetails: AuthorDetails,
        authorGeneralInfo: AuthorGeneralInfo
    ): AuthorProfile {

        val request = AuthorUpdateRequestFactory.create(authorDetails, authorGeneralInfo)
        return fetchOrThrowFormValidation {
            api.updateAuthor(slug, request)
                .data.toAuthorProfile()
        }
    }

    /**
     * The caller builds the media request; only the call and mapping run inside the form
     * validation wrapper.
     */
    override suspend fun updateAuthorMedia(slug: String, request: AuthorProfileMediaUpdateRequest): AuthorProfile {

        return fetchOrThrowFormValidation {
            api.updateAuthorMedia(slug, request)
                .data.toAuthorProfile()
        }
    }

    /**
     * Builds the request with the same factory as updateAuthor, but sends it without a slug to the
     * create endpoint.
     */
    override suspend fun createAuthor(
        authorDetails: AuthorDetails,
        authorGeneralInfo: AuthorGeneralInfo
    ): AuthorProfile {
        val request = AuthorUpdateRequestFactory.create(authorDetails, authorGeneralInfo)
        return fetchOrThrowFormValidation {
            api.createAuthor(request)
                .data.toAuthorProfile()
        }
    }

    /**
     * The report body carries both the reason id and its title.
     */
    override suspend fun reportAuthor(slug: String, reportReason: ReportReason) {
        api.reportAuthor(
            slug, AuthorReportRequest(
                reportReason.id,
                reportReason.title
            )
        )
    }

    override suspend fun getOnboardingAuthors(
        page: Int,
        type: String,
        perPage: Int
    ): AuthorsList {
        // The service takes type first, so the arguments are reordered here from (page, type,
        // perPage).
        return api.getOnboardingAuthors(type, page, perPage)
            .data.toAuthorsList()
    }

    /**
     * Uses the same endpoint as getSuggestionAuthors, but sends filter.value as given instead of a
     * lowercased enum name.
     */
    override suspend fun getExploreAuthors(
        page: Int,
        perPage: Int,
        query: String,
        filter: HandbookFilterType
    ): AuthorsList {
        return publicApi.getSuggestionAuthors(
            query, page, perPage, filter.value
        )
            .data.toAuthorsList()
    }

    /**
     * Reads only the first tab of top_block; an empty tab list or a tab without data gives an
     * empty list instead of an error.
     */
    override suspend fun getSuggestionHomeLogbooks(perPage: Int): List<Author> {
        return publicApi.getExploreBlockAuthorsAsync(perPage, "logbook").let {
            it.data.top_block.tabs.firstOrNull()?.data?.map {
                it.toAuthor()
            } ?: listOf()
        }
    }

    override suspend fun getSuggestionHomeAuthors(
        perPage: Int,
        filter: HandbookFilterType
    ): List<Author> {
        // Matches on filter.value, not on the instance, so any filter with an equal value picks
        // the same endpoint. Every branch asks for page 1, and an unknown value falls back to the
        // all-suggestions endpoint.
        return when (filter.value) {
            HandbookFilterType.allFilter.value ->
                api.getSuggestionsAll(1, perPage)
                    .data.toAuthorsList().items
            HandbookFilterType.logbooksFilter.value ->
                api.getSuggestionsLogbooks(1, perPage)
                    .data.toAuthorsList().items
            HandbookFilterType.channelsFilter.value ->
                api.getSuggestionsChannels(1, perPage)
                    .data.toAuthorsList().items
            HandbookFilterType.authorsFilter.value ->
                api.getSuggestionsAuthors(1, perPage)
                    .data.toAuthorsList().items
            else ->
                api.getSuggestionsAll(1, perPage)
                    .data.toAuthorsList().items
        }
    }

    override suspend fun getBlockedAuthors(page: Int): AuthorsList {
        return api.getBlockedPosters(page)
            .data.toAuthorsList()
    }

    override suspend fun blockAuthor(slug: String) {
        api.blockAuthor(slug)
    }

    /**
     * Like unmutePoster, a non-successful response is thrown as an HttpException.
     */
    override suspend fun unblockAuthor(slug: String) {
        val response = api.unblockAuthor(slug)
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
    }

}

/*
 * Implements RedesignAuthorRepo for the current user's profile, channels, logbooks, follows,
 * blocks, settings and sign-in checks by delegating to the use cases, API services and
 * repositories passed to the constructor. Social connects, password creation and email changes are
 * followed by a fresh profile-details request, and that result is published on eventBusEmitter so
 * listeners get server data. Media changes run in two steps: files are uploaded by TUS first, then
 * the returned ids are attached to the profile through updateAuthorMedia. Background work runs in
 * ioScope, whose handler drops uncaught errors. The availability checks return messages rather
 * than throwing.
 */
package com.alvetec.domain.repositories

import android.net.Uri
import android.os.SystemClock
import android.util.Log
import android.util.Patterns
import com.alvetec.data.data.api.AuthApiService
import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.api.FansPublicApiService
import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.data.data.model.requests.auth.GoogleAuthRequest
import com.alvetec.data.data.model.requests.auth.SocialAuthFbRequest
import com.alvetec.data.data.model.requests.author.AuthorProfileMediaUpdateRequestFactory
import com.alvetec.data.data.model.requests.author.AuthorUpdateRequest
import com.alvetec.data.data.model.requests.author.GeneralInfoRequest
import com.alvetec.data.data.model.requests.author.LogbookCreateRequest
import com.alvetec.data.data.model.requests.author.LogbookDetailsCreateRequest
import com.alvetec.data.data.model.requests.author.LogbookDetailsRequest
import com.alvetec.data.data.model.requests.author.LogbookDetailsRequestGeneration
import com.alvetec.data.data.model.requests.author.LogbookDetailsRequestModel
import com.alvetec.data.data.model.requests.author.LogbookDetailsRequestNameAndSlug
import com.alvetec.data.data.model.requests.author_verification.VerificationRequest
import com.alvetec.data.data.model.requests.author_verification.VerificationRequestFile
import com.alvetec.data.data.model.requests.base.BaseSlugable
import com.alvetec.data.data.model.requests.base.BaseWithId
import com.alvetec.data.data.model.requests.base.BaseWithIdUUID
import com.alvetec.data.data.model.requests.settings.ChangeEmailRequest
import com.alvetec.data.data.model.requests.settings.ChangePasswordRequest
import com.alvetec.data.data.model.requests.settings.CheckUserNameRequest
import com.alvetec.data.data.model.requests.settings.PasswordCreateRequest
import com.alvetec.data.data.model.requests.settings.UserSettingsRequest
import com.alvetec.data.data.model.response.authors.toAuthor
import com.alvetec.data.data.model.response.authors.toAuthorProfile
import com.alvetec.data.data.model.response.authors.toLogbookDetails
import com.alvetec.data.data.model.response.settings.UserSettingsResponse
import com.alvetec.domain.GlobalErrorsHandler
import com.alvetec.domain.HiddenUserThrowable
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.ReportReason
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorProfile
import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.domain.domain.model.author.ChannelDetails
import com.alvetec.domain.domain.model.author.LogbookDetails
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.domain.model.author.UserDetailsHiddenStatus
import com.alvetec.domain.domain.model.common.City
import com.alvetec.domain.domain.model.common.Region
import com.alvetec.domain.domain.model.handbook.HandbookGeneration
import com.alvetec.domain.domain.model.handbook.toServerName
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.model.posts.PostsList
import com.alvetec.domain.domain.model.users.Country
import com.alvetec.domain.domain.model.users.PushStates
import com.alvetec.domain.domain.repository.auth.AuthRepository
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.domain.repository.users.UsersRepository
import com.alvetec.domain.domain.usecase.MainUseCase
import com.alvetec.domain.domain.usecase.channels.ChannelsUseCase
import com.alvetec.domain.domain.usecase.logbook.LogbookUseCase
import com.alvetec.domain.domain.usecase.media.MediaUseCase
import com.alvetec.domain.domain.usecase.poster.AuthorsUseCase
import com.alvetec.domain.domain.usecase.profile.ProfileUseCase
import com.alvetec.domain.domain.usecase.settings.SettingsUseCase
import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.fragment.redesign.logbook.edit.additional.RedesignLogbookAdditionalInfo
import com.alvetec.ui.fragment.redesign.logbook.edit.additional.RedesignLogbookColor
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookMainInfoModel
import com.alvetec.ui.fragment.redesign.logbook.edit.main.createOwnershipApiFields
import com.alvetec.ui.fragment.redesign.logbook.edit.main.editOwnershipApiFields
import com.alvetec.ui.fragment.redesign.logbook.edit.main.toVehicleType
import com.alvetec.ui.fragment.redesign.logbook.make.model.generation.HandbookGenerationList
import com.alvetec.ui.fragment.redesign.settings.personal.PersonalGender
import com.alvetec.ui.fragment.redesign.settings.verification.VerificationDocumentData
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.utils.DateFormatter
import com.alvetec.ui.utils.authError
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import retrofit2.HttpException
import timber.log.Timber

/**
 * Five dependencies are internal rather than private, so other code in the same module can reach
 * them through an instance; the rest stay private to this class.
 */
class RedesignAuthorRepoImpl(
    internal val authorsUseCase: AuthorsUseCase,
    internal val mediaUseCase: MediaUseCase,
    private val profileUseCase: ProfileUseCase,
    private val publicApi: FansPublicApiService,
    internal val fansApi: FansApiService,
    private val authApiService: AuthApiService,
    internal val authorRepository: AuthorRepository,
    private val authRepository: AuthRepository,
    private val logbookUseCase: LogbookUseCase,
    private val channelsUseCase: ChannelsUseCase,
    private val mainUseCase: MainUseCase,
    internal val eventBusEmitter: SingleEventBusEmitter,
    private val appNavigator: AppNavigator,
    private val settingsUseCase: SettingsUseCase,
    private val usersRepo: UsersRepository,
) : RedesignAuthorRepo {
    companion object {
        /**
         * Hawk key for the stored list of slugs marked as having seen onboarding;
         * setOnboardingShown appends the current slug to this list.
         */
        private const val ONBOARDING_SHOWN_USERS = "ONBOARDING_SHOWN_USERS"
        /**
         * Because it lives in the companion, one semaphore with 5 permits is shared by every
         * instance, so concurrent addLogbookImagesImages calls together never run more than 5
         * gallery uploads at a time.
         */
        internal val logbookGalleryTusSemaphore = Semaphore(5)
    }

    /**
     * Discards any uncaught exception from coroutines in ioScope, so a failing background request
     * does not crash the process; setOnboardingShown logs its own failure inside the launched
     * block.
     */
    private val handler = CoroutineExceptionHandler { _, _ -> }

    /**
     * A SupervisorJob keeps one failed child from cancelling the other children or the scope
     * itself, so later launches still run after an earlier one failed.
     */
    private val superJob: CompletableJob = SupervisorJob()
    /**
     * Scope for the fire-and-forget work started by setOnboardingShown and toggleFollowSilent; it
     * runs on the IO dispatcher and nothing in this class cancels it.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + superJob + handler)

    /**
     * Reads only the locally cached author, with no network call, and gives null when no author is
     * cached.
     */
    override fun getMyCachedSlug(): String? {
        return authorRepository.getCachedAuthor()?.slug
    }

    override fun hasAccessToken(): Boolean {
        // Checks only locally stored auth data, not whether the server still accepts the token;
        // missing auth data, a missing token or a blank token all give false.
        return authRepository.getAuthData()?.accessToken?.isNotBlank() ?: false
    }

    override fun getMyAuthorSlugsCached(): List<String> {
        // Falls back to the cached author's own slug when no slugs are cached
        return profileUseCase.getMyAuthorSlugsFromCache()
            .ifEmpty { listOfNotNull(getMyCachedSlug()) }
    }

    /**
     * Skips the request when no access token is stored, so signed-out callers get null instead of
     * an error from getCurrentAuthor; otherwise a cached current author may be used.
     */
    override suspend fun getMySlug(): String? {
        return if (!hasAccessToken()) null else authorsUseCase.getCurrentAuthor(useCache = true).slug
    }

    override suspend fun getColors(query: String, page: Int): ColorsList {
        // Colors are sorted by display name, then matched case-insensitively against either the
        // display name or the server name; the page argument is not read.
        val colorsToReturn = RedesignLogbookColor.values().toList()
            .sortedBy { it.displayName }
            .filter { color ->
                color.displayName.contains(query, true)
                        || color.serverName.contains(query, true)
            }
        // The whole result is one page; with 3 matches this gives 1 page, total 3 and count 3, and
        // no match gives count 0.
        return ColorsList(
            items = colorsToReturn,
            lastPage = 1,
            currentPage = 1,
            total = colorsToReturn.size,
            count = colorsToReturn.size
        )
    }

    /**
     * Allows a cached author; getMyProfileFresh below passes useCache = false to force a request.
     */
    override suspend fun getMyProfile(): Author {
        return authorsUseCase.getCurrentAuthor(useCache = true)
    }

    override suspend fun getMyProfileFresh(): Author {
        return authorsUseCase.getCurrentAuthor(useCache = false)
    }

    /**
     * Can return null, unlike getMyProfile; changeMyProfile sends a null result to authError().
     */
    override suspend fun getMyFullProfile(): AuthorProfile? {
        return mainUseCase.getAuthorProfile()
    }

    override suspend fun getMyCachedUserDetails(): UserDetails? {
        return usersRepo.getCachedCurrentUser()
    }

    /**
     * The disconnect request comes first, and if it throws, no refresh or event happens. Profile
     * details are fetched again and sent to listeners only after it succeeds, and the three
     * connect and disconnect methods below follow the same order.
     */
    override suspend fun authSocialGoogleDisconnect() {
        fansApi.socialAuthGoogleDisconnect()
        val newMyProfileDetails = mainUseCase.refreshMyProfileDetails()
        eventBusEmitter.onCurrentUserProfileDetailsChanged(newMyProfileDetails)
    }

    override suspend fun authSocialGoogleConnect(googleToken: String) {
        fansApi.socialAuthGoogleConnect(GoogleAuthRequest(token = googleToken))
        val newMyProfileDetails = mainUseCase.refreshMyProfileDetails()
        eventBusEmitter.onCurrentUserProfileDetailsChanged(newMyProfileDetails)
    }

    override suspend fun authSocialFbDisconnect() {
        fansApi.socialAuthFbDisconnect()
        val newMyProfileDetails = mainUseCase.refreshMyProfileDetails()
        eventBusEmitter.onCurrentUserProfileDetailsChanged(newMyProfileDetails)
    }

    override suspend fun authSocialFbConnect(fbToken: String) {
        fansApi.socialAuthFbConnect(SocialAuthFbRequest(fbToken, false))
        val newMyProfileDetails = mainUseCase.refreshMyProfileDetails()
        eventBusEmitter.onCurrentUserProfileDetailsChanged(newMyProfileDetails)
    }


    /**
     * Makes no disconnect request of its own; it only reloads the current profile details and
     * publishes them, so the result reflects whatever the server already holds.
     */
    override suspend fun authSocialAppleDisconnect() {
        val newDetails = mainUseCase.refreshMyProfileDetails()
        eventBusEmitter.onCurrentUserProfileDetailsChanged(newDetails)
    }

    /**
     * getFullUserInfoBySlug, getFullChannelInfoBySlug, getFullAuthorChannelInfoBySlug and
     * getFullLogbookInfoBySlug make the same public profile request and map it with
     * toAuthorProfile; they differ only in name. The edit methods further down read current
     * logbook and channel data through them.
     */
    override suspend fun getFullUserInfoBySlug(slug: String): AuthorProfile {
        val response = publicApi.getAuthorProfile(slug)
        return response.data
            .toAuthorProfile()
    }

    override suspend fun getFullChannelInfoBySlug(slug: String): AuthorProfile {
        val response = publicApi.getAuthorProfile(slug)
        return response.data
            .toAuthorProfile()
    }

    override suspend fun getFullAuthorChannelInfoBySlug(slug: String): AuthorProfile {
        val response = publicApi.getAuthorProfile(slug)
        return response.data
            .toAuthorProfile()
    }

    override suspend fun getFullLogbookInfoBySlug(slug: String): AuthorProfile {
        val response = publicApi.getAuthorProfile(slug)
        return response.data
            .toAuthorProfile()
    }

    override suspend fun getAuthorPosts(slug: String, page: Int, perPage: Int): PostsList {
        return authorsUseCase.getAuthorPosts(slug, page, perPage)
    }

    override suspend fun getChannels(slug: String, page: Int, perPage: Int): AuthorsList {
        return profileUseCase.getUserChannels(slug, page, perPage)
    }

    override suspend fun getOwnLogbooks(slug: String, page: Int, perPage: Int): AuthorsList {
        return profileUseCase.getUserOwnLogbooks(slug, page, perPage)
    }

    override suspend fun getDrivenLogbooks(slug: String, page: Int, perPage: Int): AuthorsList {
        return profileUseCase.getUserDrivenLogbooks(slug, page, perPage)
    }

    /**
     * Requests page 1 with 100 items, so a user with more than 100 logbooks gets only the first
     * 100.
     */
    override suspend fun getAllLogbooks(slug: String): AuthorsList {
        return profileUseCase.getUserAllLogbooks(slug, 1, 100)
    }

    override suspend fun getBoostLogbooks(slug: String): List<Author> {
        // 1) Preferred source: the user's permitted logbooks; any failure counts as an empty list.
        val permitted = try {
            usersRepo.getPermittedLogbooks()
                .items
                .filter { it.type == PosterType.LOGBOOK }
        } catch (_: Throwable) {
            emptyList()
        }

        if (permitted.isNotEmpty()) {
            // distinctBy keeps the first item for each slug, so repeated entries in the permitted
            // list collapse to one.
            return permitted.distinctBy { it.slug }
        }

        // 2) Fallback: own + driven logbooks.
        val own = getOwnLogbooks(slug).items
        val driven = getDrivenLogbooks(slug).items

        // Own logbooks come first, so when a slug is both owned and driven the owned entry is
        // kept; own [a, b] and driven [b, c] give [a, b, c]. Errors from either fallback request
        // are not caught and reach the caller.
        return (own + driven).distinctBy { it.slug }
    }

    override suspend fun getFollowedLogbooks(slug: String, page: Int, perPage: Int): AuthorsList {
        // Subscriptions of every type are fetched for this page and then narrowed to logbooks.
        val list = profileUseCase.getSubscriptions(slug, "", page, perPage)
        val filteredItems = list.items.filter { it.type == PosterType.LOGBOOK }
        // total and count are replaced by the size of the filtered page, so they describe this
        // page only: a page of 20 subscriptions holding 3 logbooks returns total 3 and count 3,
        // while other paging fields are copied unchanged.
        return list.copy(items = filteredItems, total = filteredItems.size, count = filteredItems.size)
    }

    override suspend fun deleteAccount() {
        settingsUseCase.deleteAccount()
    }


    override fun isHiddenRedactAble(): Boolean {
        // Blocks the calling thread with runBlocking while the cached user details are read.
        // hidden_new and hidden_redactable give true; any other status, a missing status or no
        // cached user gives false.
        return runBlocking {
            val myProfile = getMyCachedUserDetails()
            when (myProfile?.hidden_status) {
                UserDetailsHiddenStatus.hidden_new,
                UserDetailsHiddenStatus.hidden_redactable -> true

                else -> false
            }
        }
    }

    /**
     * Blocks the same way. Only hidden_usable gives true, so no status makes both this and
     * isHiddenRedactAble true.
     */
    override fun isHiddenUsable(): Boolean {
        return runBlocking {
            val myProfile = getMyCachedUserDetails()
            when (myProfile?.hidden_status) {
                UserDetailsHiddenStatus.hidden_usable -> true
                else -> false
            }
        }
    }

    override suspend fun needToShowOnboardingForCurrentUser(): Boolean {
        // Without a cached slug this returns false before any storage read or network request.
        val mySlug = getMyCachedSlug() ?: return false
        val currentUsers: MutableList<String>? = Hawk.get(ONBOARDING_SHOWN_USERS, null)

        val result = !(currentUsers?.contains(mySlug) ?: false)
        Log.d("APP_TAG", "RedesignAuthorRepoImpl isOnboardingShownForCurrentUser: $result")

        // The server's ui_show_onboarding flag decides the result
        val response = fansApi.getUserSettingsAsync()
        // The answer is the server's ui_show_onboarding flag, and a failed settings request throws
        // to the caller.
        return response.data.ui_states.ui_show_onboarding
    }

    override fun setOnboardingShown() {
        // Without a cached slug nothing is stored locally and no server request is made.
        val mySlug = getMyCachedSlug() ?: return
        val currentUsers: MutableList<String>? = Hawk.get(ONBOARDING_SHOWN_USERS, null)
        // plus appends without checking, so marking the same slug twice stores it twice; a missing
        // list starts a new one holding only this slug.
        val newList = currentUsers?.plus(mySlug) ?: listOf(mySlug)
        // The local list is written before the server call starts, so it is updated even when the
        // request later fails.
        Hawk.put(ONBOARDING_SHOWN_USERS, newList)

        // Launched in ioScope, so the method returns before the request finishes and callers
        // cannot await it.
        ioScope.launch(
            CoroutineExceptionHandler { _, _ -> }
        ) {
            // runCatching catches the request failure and logs it with Timber, so it never reaches
            // the launch's handler.
            runCatching {
                fansApi.saveUserSettingsAsync(
                    UserSettingsRequest(ui_show_onboarding = false)
                )
            }.onFailure { error ->
                Timber.e(error, "Failed to update ui_show_onboarding")
            }
        }
    }


    override suspend fun getPushStates(): PushStates {
        // Reads the settings from the server on every call; nothing is cached here.
        return fansApi.getUserSettingsAsync().data.toPushStates()
    }

    /**
     * All nine notification flags go out in one request, so every flag in pushStates is written,
     * not just the changed ones.
     */
    override suspend fun setPushStates(pushStates: PushStates): PushStates {
        val apiResponseChained = fansApi.saveUserSettingsAsync(
            UserSettingsRequest(
                notifications_enabled = pushStates.isManagementEnabled,
                notifications_followers = pushStates.isFollowersEnabled,
                notifications_posts_likes = pushStates.isPostsLikesEnabled,
                notifications_comments_likes = pushStates.isCommentsLikesEnabled,
                notifications_posts = pushStates.isPostsEnabled,
                notifications_reposts = pushStates.isRepostsEnabled,
                notifications_comments = pushStates.isCommentsEnabled,
                notifications_replies = pushStates.isRepliesEnabled,
                notifications_rewards = pushStates.isRewardsEnabled,
            )
        ).data

        // The returned states are mapped from the server's response, not copied from the argument.
        return apiResponseChained.toPushStates()
    }

    /**
     * Only the first page of up to 100 logbooks is requested, so any beyond that are not returned.
     */
    override suspend fun getAutoBrandLogbooks(slug: String): List<LogbookDetails> {
        val response = publicApi.getLogbook(
            page = 1,
            perPage = 100,
            channel = slug,
        ).data
        // Each list item's nested logbook is mapped, and the item's other fields are dropped.
        return response.items.map { it.logbook.toLogbookDetails() }
    }

    /**
     * Copies every flag as received except isRewardsEnabled, where a missing value becomes true.
     */
    private fun UserSettingsResponse.toPushStates(): PushStates =
        PushStates(
            isManagementEnabled = push_states.isManagementEnabled,
            isFollowersEnabled = push_states.isFollowersEnabled,
            isPostsLikesEnabled = push_states.isPostsLikesEnabled,
            isCommentsLikesEnabled = push_states.isCommentsLikesEnabled,
            isPostsEnabled = push_states.isPostsEnabled,
            isRepostsEnabled = push_states.isRepostsEnabled,
            isRepliesEnabled = push_states.isRepliesEnabled,
            isCommentsEnabled = push_states.isCommentsEnabled,
            isRewardsEnabled = push_states.isRewardsEnabled
                ?: true,
        )

    override suspend fun removeUserAvatar(slug: String) {
        // Sends the user-picture request with a null pictureId and uploads nothing; the channel
        // and logbook remove methods below work the same way with their own factory call and type.
        authorsUseCase.updateAuthorMedia(
            slug = slug,
            request = AuthorProfileMediaUpdateRequestFactory.userPicture(slug = slug, pictureId = null),
            type = PosterType.USER
        )
    }

    override suspend fun changeUserAvatar(slug: String, avatarUri: Uri) {
        // The file is uploaded first, and if the upload throws, no profile update is sent. Only
        // the uploaded media's id goes into the request, and the other change methods below use
        // the same two steps.
        val picture = mediaUseCase.uploadMediaByTus(avatarUri.toString(), "https://testing-images.example")
        val request = AuthorProfileMediaUpdateRequestFactory.userPicture(slug = slug, pictureId = picture.id)
        authorsUseCase.updateAuthorMedia(slug, request, PosterType.USER)
    }

    override suspend fun removeChannelAvatar(slug: String) {
        authorsUseCase.updateAuthorMedia(
            slug = slug,
            request = AuthorProfileMediaUpdateRequestFactory.channelPicture(slug = slug, pictureId = null),
            type = PosterType.CHANNEL
        )
    }

    override suspend fun changeChannelAvatar(slug: String, avatarUri: Uri) {
        val picture = mediaUseCase.uploadMediaByTus(avatarUri.toString(), "https://testing-images.example")
        val request = AuthorProfileMediaUpdateRequestFactory.channelPicture(slug = slug, pictureId = picture.id)
        authorsUseCase.updateAuthorMedia(slug, request, PosterType.CHANNEL)
    }

    /**
     * The cover request takes no slug, so the target author comes only from the slug and type
     * passed to updateAuthorMedia.
     */
    override suspend fun removeChannelCover(slug: String) {
        authorsUseCase.updateAuthorMedia(
            slug = slug,
            request = AuthorProfileMediaUpdateRequestFactory.cover(pictureId = null),
            type = PosterType.CHANNEL
        )
    }

    override suspend fun changeChannelCover(slug: String, avatarUri: Uri) {
        val cover = mediaUseCase.uploadMediaByTus(avatarUri.toString(), "https://testing-images.example")
        val request = AuthorProfileMediaUpdateRequestFactory.cover(pictureId = cover.id)
        authorsUseCase.updateAuthorMedia(slug, request, PosterType.CHANNEL)
    }

    override suspend fun removeLogbookAvatar(slug: String) {
        // Only logs; no request is made, so the logbook avatar is not changed by this call.
        Log.d("APP_TAG", "removeLogbookAvatar no-op slug=$slug")
    }

    override suspend fun changeLogbookAvatar(slug: String, avatarUri: Uri) {
        // Only logs; avatarUri is not uploaded and no request is made.
        Log.d("APP_TAG", "changeLogbookAvatar no-op slug=$slug")
    }

    override suspend fun removeLogbookCover(slug: String) {
        authorsUseCase.updateAuthorMedia(
            slug = slug,
            request = AuthorProfileMediaUpdateRequestFactory.cover(pictureId = null),
            type = PosterType.LOGBOOK
        )
    }

    override suspend fun changeLogbookCover(slug: String, avatarUri: Uri) {
        val cover = mediaUseCase.uploadMediaByTus(avatarUri.toString(), "https://testing-images.example")
        val request = AuthorProfileMediaUpdateRequestFactory.cover(pictureId = cover.id)
        authorsUseCase.updateAuthorMedia(slug, request, PosterType.LOGBOOK)
    }

    /**
     * Uploads the picked images, then appends their ids to the logbook's picture list in one
     * profile update; the upload phase finishes completely before the profile is read.
     */
    override suspend fun addLogbookImagesImages(slug: String, imageUris: List<Uri>) {
        val logTag = "LogbookGalleryUpload"
        val n = imageUris.size
        // elapsedRealtime is monotonic, so the measured durations are not affected by changes to
        // the wall clock.
        val batchStart = SystemClock.elapsedRealtime()
        Log.d(logTag, "repo BATCH START slug=$slug count=$n (IO + semaphore=5, order=picker)")
        // Uploads run in parallel on IO, at most 5 at once; results keep the picker order.
        val orderedUploads = withContext(Dispatchers.IO) {
            val orderedUris = imageUris.filterNotNull()
            val permits = logbookGalleryTusSemaphore
            // coroutineScope ties the uploads together: if one upload throws, the rest are
            // cancelled and the exception leaves this method before the profile is read, so no
            // partial list is saved.
            coroutineScope {
                // An async is started for every uri at once, but withPermit lets only 5 upload
                // bodies run at the same time; with 8 images, the sixth starts when one of the
                // first five finishes. awaitAll returns results in list order, not finish order.
                orderedUris.mapIndexed { index, uri ->
                    async {
                        permits.withPermit {
                            val uploadStart = SystemClock.elapsedRealtime()
                            Log.d(logTag, "repo TUS upload START idx=${index + 1}/$n thread=${Thread.currentThread().name}")
                            val uploadedMedia = mediaUseCase.uploadMediaByTus(uri.toString(), "https://testing-images.example")
                            val dt = SystemClock.elapsedRealtime() - uploadStart
                            Log.d(logTag, "repo TUS upload DONE idx=${index + 1}/$n dtMs=$dt id=${uploadedMedia.id} file=${uploadedMedia.filename}")
                            uploadedMedia
                        }
                    }
                }.awaitAll()
            }
        }
        val allElapsed = SystemClock.elapsedRealtime() - batchStart
        Log.d(logTag, "repo all TUS done count=${orderedUploads.size} batchDtMs=$allElapsed thread=${Thread.currentThread().name} → profile+update on IO")
        withContext(Dispatchers.IO) {
            // The profile is read after all uploads, so the list sent back holds the pictures
            // stored at that moment.
            val profileBefore = authorsUseCase.getAuthorProfile(slug)
            Log.d(logTag, "repo getAuthorProfile len=${(profileBefore.details as? LogbookDetails)?.pictures?.size ?: 0}")
            // A hard cast: details that are not LogbookDetails throw ClassCastException here,
            // after the uploads have finished.
            val logbook = profileBefore.details as LogbookDetails
            val mediaList = (logbook.pictures ?: emptyList()).toMutableList()
            // Existing pictures keep their order and new uploads are appended in picker order, so
            // existing [a, b] plus uploads [c, d] give [a, b, c, d]. contains uses TusMedia
            // equality, so an upload equal to an existing entry is not added twice.
            orderedUploads.forEach { uploaded ->
                if (!mediaList.contains(uploaded)) mediaList.add(uploaded)
            }

            // Entries without an id are dropped, and the request carries the complete ordered id
            // list, not just the new ids.
            val updateRequest = AuthorProfileMediaUpdateRequestFactory.logbookPictures(mediaList.mapNotNull { it.id })

            // The update is addressed by the slug in the fetched profile rather than the slug
            // argument.
            authorsUseCase.updateAuthorMedia(profileBefore.author.slug, updateRequest, PosterType.LOGBOOK)
            Log.d(logTag, "repo updateAuthorMedia finished totalPictures=${mediaList.size}")
        }
        Log.d(logTag, "repo BATCH DONE slug=$slug totalBatchMs=${SystemClock.elapsedRealtime() - batchStart}")
    }

    /**
     * Uploads the replacement before reading the profile, then rebuilds the picture id list with
     * the new id at the old image's position; ids [a, b, c] with original b give [a, n, c], where
     * n is the new id.
     */
    override suspend fun replaceLogbookImage(slug: String, original: TusMedia, newUri: Uri) {
        // 1. Upload the new image
        val newMedia = mediaUseCase.uploadMediaByTus(newUri.toString(), "https://testing-images.example")

        // 2. Get profile
        val profile = authorsUseCase.getAuthorProfile(slug)
        // Hard cast, as in addLogbookImagesImages; details that are not LogbookDetails throw here
        // after the upload.
        val logbook = profile.details as LogbookDetails
        val currentMedia = logbook.pictures.orEmpty()
        // When the upload returns no id, the method returns without an update and the picture list
        // is left as it was.
        val newMediaId = newMedia.id ?: return

        // 3. Build a NEW list instead of mutating the existing one
        val updatedList = currentMedia.mapNotNull { media ->
            if (media.id == original.id) newMediaId else media.id
        }

        // 4. Update remote
        val updateRequest = AuthorProfileMediaUpdateRequestFactory.logbookPictures(updatedList)
        authorsUseCase.updateAuthorMedia(profile.author.slug, updateRequest, PosterType.LOGBOOK)

    }

    override suspend fun deleteLogbookImage(slug: String, imageToDelete: TusMedia) {
        val profile = authorsUseCase.getAuthorProfile(slug)
        // The profile is read and cast first, so a slug without logbook details throws before any
        // delete request.
        val logbook = profile.details as LogbookDetails
        val imageId = imageToDelete.id ?: "no_id"

        // 1. Delete physical file
        mediaUseCase.deleteFile(imageId)

        // 2. Update the list without the deleted image
        val updatedIds = logbook.pictures
            ?.mapNotNull { it.id }
            ?.filter { it != imageId }
            ?: emptyList()

        // The delete request comes before this list update, so if the update fails, the file has
        // already been deleted while its id may still be listed. Ids [a, b, c] with b deleted give
        // [a, c], and a logbook without pictures sends an empty list.
        val updateRequest = AuthorProfileMediaUpdateRequestFactory.logbookPictures(updatedIds)
        authorsUseCase.updateAuthorMedia(profile.author.slug, updateRequest, PosterType.LOGBOOK)

    }
    /**
     * Filters the given generations in memory by case-insensitive name match; no request is made
     * and the page argument is not read.
     */
    override suspend fun getGeneration(
        originalGenerations: List<HandbookGeneration>,
        query: String,
        page: Int
    ): HandbookGenerationList {

        val allGenerations = originalGenerations

        val filteredList = allGenerations.filter { it.name.contains(query, ignoreCase = true) }

        // All matches are returned as a single page
        return HandbookGenerationList(
            items = filteredList,
            lastPage = 1,
            currentPage = 1,
            count = filteredList.size,
            total = filteredList.size
        )
    }


    /**
     * Builds the create request from the form model, sends it, announces the new logbook on the
     * event bus and returns the slug and author from the server's response. A missing make or
     * model name throws IllegalStateException through error() before any request is sent.
     */
    override suspend fun createLogbook(mainInfoData: RedesignLogbookMainInfoModel): LogbookCreateResult {
        Log.d("APP_TAG", "RedesignAuthorRepoImpl createLogbook: mainInfoData $mainInfoData")
        // Ownership, vehicle status and source come from createOwnershipApiFields, whereas
        // editLogbook uses editOwnershipApiFields.
        val typeAndVisible = mainInfoData.createOwnershipApiFields()
        val request = LogbookCreateRequest(
            generalInfo = GeneralInfoRequest(description = mainInfoData.description),
            null,
            logbook = LogbookDetailsCreateRequest(
                name = mainInfoData.nickname,
                // -1 marks a logbook that does not exist yet
                -1,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                model = LogbookDetailsRequestModel(
                    type = mainInfoData.type.toVehicleType().toServerName(),
                    make = LogbookDetailsRequestNameAndSlug(
                        name = mainInfoData.make?.name ?: error("No make name"),
                        slug = mainInfoData.make?.slug?.takeIf { it.isNotBlank() },
                    ),
                    model = LogbookDetailsRequestNameAndSlug(
                        name = mainInfoData.model?.name ?: error("No model name"),
                        slug = mainInfoData.model?.slug?.takeIf { it.isNotBlank() },
                    )
                ),
                null,
                null,

                ownership = typeAndVisible.ownership,
                vehicle_status = typeAndVisible.vehicleStatus,
                source = typeAndVisible.source,

                generation = mainInfoData.generation?.let {
                    // A generation id is sent only when it is positive, so a generation with id 0
                    // goes out with a null id plus its name and year.
                    LogbookDetailsRequestGeneration(
                        id = if (it.id > 0) {
                            it.id
                        } else null,
                        name = it.name,
                        year = it.year
                    )
                },

                country = BaseWithId(mainInfoData.country.id),
                null,
                city = mainInfoData.city?.let { BaseWithId(it.id) },
            )
        )

        // The request is sent only after the whole body is built, so the error() checks above stop
        // invalid input before it reaches the server.
        val response = fansApi.createLogbook(request)

        // The response is mapped once, and that profile supplies both fields of the result.
        val authorProfile = response.data.toAuthorProfile()

        //trigger event bus
        eventBusEmitter.onChannelCreated()

        return LogbookCreateResult(
            slug = authorProfile.author.slug,
            author = authorProfile.author
        )
    }


    /**
     * The hidden-user wrapper's Result is unwrapped with getOrThrow, so any failure, including a
     * hidden-user one, is rethrown to the caller, unlike follow and unfollow, which swallow the
     * hidden-user case.
     */
    override suspend fun createLogbookForAutoBrand(
        mainInfoData: RedesignLogbookMainInfoModel,
        autoBrandSulg: String,
    ): LogbookCreateResult {
        Log.d("APP_TAG", "RedesignAuthorRepoImpl createLogbookForAutoBrand: mainInfoData $mainInfoData")
        val result = GlobalErrorsHandler.handleHiddenUserError(appNavigator, this) {
            createLogbookForAutoBrandResult(mainInfoData, autoBrandSulg)
        }
        val authorProfile = result.getOrThrow()
        return LogbookCreateResult(
            slug = authorProfile.author.slug,
            author = authorProfile.author
        )
    }

    /**
     * Reads the current logbook first, so fields this form does not edit, such as purchase year,
     * color, VIN, cover and pictures, are sent back with their current values; missing logbook
     * details throw before any request.
     */
    override suspend fun editLogbook(slug: String, mainInfoData: RedesignLogbookMainInfoModel): String {
        val logbookInfo = getFullLogbookInfoBySlug(slug)
        val details = logbookInfo.details as? LogbookDetails ?: error("No logbook details for $slug")

        val typeAndVisible = mainInfoData.editOwnershipApiFields()
        // Unlike createLogbook, make and model slugs are passed without a blank check, and the
        // existing cover and picture ids are carried over into the request.
        val request = LogbookCreateRequest(
            generalInfo = GeneralInfoRequest(
                cover = logbookInfo.generalInfo.cover?.id?.let { uuid ->
                    BaseWithIdUUID(uuid)
                },
                description = mainInfoData.description
            ),
            null,
            null,
            null,
            logbook = LogbookDetailsCreateRequest(
                name = mainInfoData.nickname,
                details.id,
                purchaseYear = details.yearOfPurchase,
                color = details.color,
                condition = details.condition,
                vin = details.vin,
                issueYear = details.yearOfIssue,
                engine = details.engine,
                engineDisplacement = details.engineDisplacement,
                transmission = details.transmission,
                horsepower = details.horsepower,
                drivetrain = details.drivetrain,
                licensePlate = details.licensePlate,
                model = LogbookDetailsRequestModel(
                    type = mainInfoData.type.toVehicleType().toServerName(),
                    make = LogbookDetailsRequestNameAndSlug(
                        name = mainInfoData.make?.name ?: error("No make name"),
                        slug = mainInfoData.make?.slug
                    ),
                    model = LogbookDetailsRequestNameAndSlug(
                        name = mainInfoData.model?.name ?: error("No model name"),
                        slug = mainInfoData.model?.slug
                    )
                ),
                picture = details.picture?.id?.let { uuid ->
                    BaseWithIdUUID(uuid)
                },
                pictures = details.pictures,
                ownership = typeAndVisible.ownership,
                vehicle_status = typeAndVisible.vehicleStatus,
                source = typeAndVisible.source,

                generation = mainInfoData.generation?.let {
                    // Same rule as in createLogbook: a non-positive generation id is sent as null.
                    LogbookDetailsRequestGeneration(id = it.id.takeIf { id -> id > 0 }, name = it.name, year = it.year)
                },

                country = BaseWithId(mainInfoData.country.id),
                null,
                city = mainInfoData.city?.let { BaseWithId(it.id) },
            )
        )
        val response = fansApi.updateLogbook(slug, request)

        val authorProfile = response.data.toAuthorProfile()

        //trigger event bus
        eventBusEmitter.onLogbookEdited(slug, authorProfile)

        // The returned slug is the one in the server's response, not the argument.
        return authorProfile.author.slug
    }


    /**
     * Only the form's additional fields come from additionalInfo; name, condition, model,
     * pictures, ownership and location are copied from the freshly read logbook so they are resent
     * unchanged. A purchase year of 1886 is sent as null and 1887 as given; engine displacement 0
     * and horsepower -5 are sent as null.
     */
    override suspend fun editLogbookAdditionalData(
        slug: String,
        additionalInfo: RedesignLogbookAdditionalInfo,
    ): String {
        val logbookAuthorProfile = getFullLogbookInfoBySlug(slug)
        val logbookDetails = logbookAuthorProfile.details as? LogbookDetails
            ?: throw IllegalStateException("No logbook details for $slug")

        // Years up to 1886 and non-positive engine values are sent as null
        val body = LogbookDetailsRequest(
            name = logbookDetails.name ?: "",
            id = logbookDetails.id,
            purchaseYear = additionalInfo.yearOfPurchase?.takeIf { it > 1886 },
            color = additionalInfo.color?.serverName,
            condition = logbookDetails.condition,
            vin = additionalInfo.vin,
            issueYear = additionalInfo.yearOfIssue?.takeIf { it > 1886 },
            engine = additionalInfo.engineType?.serverName,
            engineDisplacement = additionalInfo.engineDisplacement?.toFloat()?.takeIf { it > 0f },
            transmission = additionalInfo.transmission?.serverName,
            horsepower = additionalInfo.horsePowers?.takeIf { it > 0 },
            drivetrain = additionalInfo.driveTrain?.serverName,
            licensePlate = additionalInfo.licencePlate,
            model = logbookDetails.model?.slug?.let { BaseSlugable(it) },
            picture = logbookDetails.picture?.id?.let { BaseWithIdUUID(it) },
            pictures = logbookDetails.pictures,
            ownership = logbookDetails.ownership,
            vehicle_status = logbookDetails.vehicle_status,
            generation = logbookDetails.generation?.let { BaseWithId(it.id) },
            country = logbookDetails.country?.let { BaseWithId(it.id) },
            region = logbookDetails.region?.let { BaseWithId(it.id) },
            city = logbookDetails.city?.let { BaseWithId(it.id) },
        )

        // The logbook body goes in the last slot of AuthorUpdateRequest, with the other slots
        // null.
        val result = fansApi.updateAuthor(
            slug,
            AuthorUpdateRequest(null, null, null, null, body),
        )
        val authorProfile = result.data.toAuthorProfile()
        // Listeners are told only after the update succeeds, and they get the profile
        // from the server's response.
        eventBusEmitter.onLogbookEdited(slug, authorProfile)
        return authorProfile.author.slug
    }

    override suspend fun deleteLogbook(slug: String) {
        logbookUseCase.removeLogbook(slug)
    }

    /**
     * Returns the author from `vendor_author` of the logbook's profile, or throws when there is none.
     */
    override suspend fun getVendorLogbookOwner(slug: String): Author {
        val resp = publicApi.getAuthorProfile(slug)
        return resp.data.vendor_author?.toAuthor()
            ?: throw IllegalStateException("No vendor owner for logbook $slug")
    }

    /**
     * Failures other than HiddenUserThrowable are rethrown to the caller; a hidden-user failure
     * returns normally, and handleHiddenUserError deals with it.
     */
    override suspend fun follow(slug: String) {
        GlobalErrorsHandler.handleHiddenUserError(
            appNavigator = appNavigator,
            authorRepo = this,
        ) {
            authorRepository.followAuthor(slug)
        }.onFailure {
            if (it !is HiddenUserThrowable) throw it
        }
    }

    /**
     * Returns at once, before the request finishes. The follow or unfollow choice is fixed by
     * `author.subscription` at call time.
     */
    override fun toggleFollowSilent(author: Author) {
        // Runs in ioScope on the IO dispatcher. A non-hidden failure rethrown inside the launch
        // goes to the empty handler, so the caller never learns whether the toggle worked.
        ioScope.launch(handler) {
            GlobalErrorsHandler.handleHiddenUserError(
                appNavigator = appNavigator,
                authorRepo = this@RedesignAuthorRepoImpl,
                action = {
                    followOrUnfollow(author)
                },
            ).onFailure {
                if (it !is HiddenUserThrowable) throw it
            }
        }
    }


    override suspend fun unfollow(slug: String) {
        // Errors about a hidden user are swallowed, all others are rethrown
        GlobalErrorsHandler.handleHiddenUserError(appNavigator, this) {
            authorRepository.unfollowAuthor(slug = slug)
        }.exceptionOrNull()?.let { throwable ->
            if (throwable !is HiddenUserThrowable) throw throwable
        }
    }

    override suspend fun reportAuthor(slug: String, type: PosterType, reportReason: ReportReason) {
       authorsUseCase.reportAuthor(slug, type, reportReason)
    }

    /**
     * The current block state is fetched from the server and decides the direction: isBlocked
     * false blocks, while true or null unblocks. For a USER with a matrix_id, MxHolder is called
     * only after the server call returns, so a failed server call leaves the chat side untouched.
     */
    override suspend fun switchBlockStatus(slug: String) {
        val fullAuthor = authorsUseCase.getAuthorProfile(slug = slug)

        if (fullAuthor.author.isBlocked == false) {
            authorRepository.blockAuthor(slug)
            if (fullAuthor.author.type == PosterType.USER) {
                fullAuthor.author.matrix_id?.let {
                    MxHolder.blockUserOnlyMx(it)
                }
            }
        } else {
            authorRepository.unblockAuthor(slug)
            if (fullAuthor.author.type == PosterType.USER) {
                fullAuthor.author.matrix_id?.let {
                    MxHolder.unblockUserOnlyMx(it)
                }
            }
        }
    }

    /**
     * Blocks on the server only; unlike switchBlockStatus, it makes no MxHolder call and does not
     * check the current state.
     */
    override suspend fun blockUser(slug: String) {
        authorRepository.blockAuthor(slug)
    }

    override suspend fun passwordChange(oldPassword: String, newPassword: String) {
        // Sent through the public API; no profile refresh or event follows, unlike passwordCreate
        // and changeEmail.
        publicApi.changePassword(
            ChangePasswordRequest(
                password = oldPassword,
                new_password = newPassword
            )
        )
    }

    override suspend fun passwordCreate(newPassword: String) {
        // The fresh details come from authorRepository rather than mainUseCase, as they do in the
        // social methods, and are published only after the create request succeeds.
        fansApi.userPasswordCreate(
            PasswordCreateRequest(newPassword)
        )

        val newMyDetails = authorRepository.getMyProfileDetails()
        eventBusEmitter.onCurrentUserProfileDetailsChanged(newMyDetails)
    }

    override suspend fun changeEmail(newEmail: String) {
        // Details are refreshed and published only after the email request returns without
        // throwing.
        publicApi.changeEmail(
            ChangeEmailRequest(
                email = newEmail
            )
        )
        val newMyDetails = authorRepository.getMyProfileDetails()
        eventBusEmitter.onCurrentUserProfileDetailsChanged(newMyDetails)
    }

    /**
     * Reads the full current profile and sends a copy with the edited fields, so fields not listed
     * here keep their current values. A missing profile, or details that are not UserDetails, go
     * to authError() before any request.
     */
    override suspend fun changeMyProfile(
        firstName: String,
        lastName: String,
        userName: String,
        bio: String,
        birthDate: LocalDate?,
        country: Country?,
        region: Region?,
        city: City?,
        gender: PersonalGender?
    ) {
        val me = getMyFullProfile() ?: authError()
        val details = me.details as? UserDetails ?: authError()
        val generalInfo = me.generalInfo

        // userName becomes the slug inside the details, while the update below is addressed by the
        // current slug. A null gender, country, region, city or birthDate is written as null
        // rather than keeping the old value. birthDate is formatted with
        // NEWS_DATE_FORMAT_WITH_YEAR_Y_m_d.
        val updatedDetails = details.copy(
            slug = userName,
            firstname = firstName,
            surname = lastName,
            gender = gender?.serverName,
            country = country,
            region = region,
            city = city,
            birthDate = birthDate?.toString(DateFormatter.NEWS_DATE_FORMAT_WITH_YEAR_Y_m_d)
        )
        val updatedGeneralInfo = generalInfo.copy(description = bio)

        authorsUseCase.updateAuthor(
            slug = me.author.slug,
            authorDetails = updatedDetails,
            authorGeneralInfo = updatedGeneralInfo
        )
    }


	/**
	 * Reads the current channel first and copies it with the new name and slug, so the other
	 * channel fields are resent unchanged. The update is addressed by originalSlug, with shortName
	 * as the slug inside the details, and missing channel details throw before any request.
	 */
	override suspend fun updateChannelInfo(
		originalSlug: String,
		name: String,
		shortName: String,
		description: String
	) {
		val fullAuthorData = getFullChannelInfoBySlug(originalSlug)

		val details = (fullAuthorData.details as? ChannelDetails
			?: error("No channel details data for $originalSlug"))
			.copy(name = name, slug = shortName)

		val generalInfo = fullAuthorData.generalInfo.copy(description = description)

		authorsUseCase.updateAuthor(
			slug = originalSlug,
			authorDetails = details,
			authorGeneralInfo = generalInfo
		)
	}

	override suspend fun deleteChannel(slug: String) {
		channelsUseCase.removeChannel(slug)
	}

	/**
	 * The documents are uploaded one after another because map calls the suspend upload in
	 * sequence; if any upload throws, no verification request is sent.
	 */
	override suspend fun verify(slug: String, documents: List<VerificationDocumentData>) {
		val medias = documents.map {
			mediaUseCase.uploadMediaByTus(
				fileUri = it.uri.toString(),
				baseImagesServerUrl = "https://testing-images.example",
				isShortVideo = false,
			)
		}

		val verificationRequest = VerificationRequest(
			files = medias.map {
				// Media without an id or file type are sent with fixed fallback strings rather
				// than dropped.
				VerificationRequestFile(
					id = it.id ?: "android_error_no_id",
					filetype = it.filetype ?: "application/unknown",
					url = it.fullUrl
				)
			}
		)

		val response = fansApi.verifyAuthor(slug = slug, verificationRequest = verificationRequest)
		// The API returns a Retrofit Response, so an HTTP error status does not throw by itself: a
		// non-success status is turned into HttpException here, and only success fires
		// onChannelCreated.
		if (response.isSuccessful) {
			eventBusEmitter.onChannelCreated();
		} else {
			throw HttpException(response)
		}
	}

	/**
	 * Returns emptyMessage when the check request succeeds and an error text otherwise, so callers
	 * test the text rather than catch. For an ApiException the text after the first colon is used:
	 * "email: taken" gives "taken", while "a: b: c" gives only "b". A message without a colon, or
	 * any other exception, gives errorMessage.
	 */
	override suspend fun checkEmailFree(email: String): String {
		val emptyMessage = ""
		val errorMessage = "This username is busy"
		return try {
			publicApi.checkEmail(ChangeEmailRequest(email = email))
			emptyMessage
		} catch (e: ApiException) {
			Log.d("APP_TAG", "checkEmailFree: ApiException")
			e.printStackTrace()

			e.message?.split(":")?.getOrNull(1)?.trim() ?: errorMessage
		} catch (error: Throwable) {
			Log.d("APP_TAG", "checkEmailFree: Throwable")
			error.printStackTrace()

			errorMessage
		}
	}

	/**
	 * Follows the same result rules as checkEmailFree, but the request goes to the registration
	 * username check on authApiService.
	 */
	override suspend fun checkUsernameFree(username: String): String {
		val emptyMessage = ""
		val errorMessage = "This username is busy"
		return try {
			authApiService.checkUserNameRegister(
				CheckUserNameRequest(username = username)
			)
			emptyMessage
		} catch (e: ApiException) {
			Log.d("APP_TAG", "checkUsernameFree: ApiException")
			e.printStackTrace()

			e.message?.split(":")?.getOrNull(1)?.trim() ?: errorMessage
		} catch (error: Throwable) {
			Log.d("APP_TAG", "checkUsernameFree: Throwable")
			error.printStackTrace()

			errorMessage
		}
	}

	/**
	 * Uses the email login check when the input matches Patterns.EMAIL_ADDRESS and the username
	 * login check otherwise; the returned text follows the same rules as checkEmailFree.
	 */
	override suspend fun checkUsernameEmailLogin(username: String): String {
		val emptyMessage = ""
		val errorMessage = "This username is busy"
		val USERNAME_NOT_FOUND_MESSAGE: String = "No user found with that username. Please try again"
		return try {
			if (Patterns.EMAIL_ADDRESS.matcher(username).matches()) {
				authApiService.checkEmailLogin(ChangeEmailRequest(email = username))
			} else {
				authApiService.checkLoginUserName(
					CheckUserNameRequest(username = username)
				)

			}

			emptyMessage
		} catch (e: ApiException) {
			Log.d("APP_TAG", "checkUsernameFree: ApiException")
			e.printStackTrace()

			// The extracted text "The value used does not exist.", matched ignoring case, is
			// replaced with USERNAME_NOT_FOUND_MESSAGE; any other extracted text is returned as it
			// is.
			e.message?.split(":")?.getOrNull(1)?.trim()?.let { extractedMessage ->
				// The API reports an unknown username with this generic text
				if ("The value used does not exist.".contentEquals(extractedMessage, true)) {
					USERNAME_NOT_FOUND_MESSAGE
				} else {
					extractedMessage
				}
			} ?: errorMessage
		} catch (error: Throwable) {
			Log.d("APP_TAG", "checkUsernameFree: Throwable")
			error.printStackTrace()

			errorMessage
		}
	}
}

package com.alvetec.domain.repositories

import com.alvetec.data.data.api.AuthApiService
import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.api.FansPublicApiService
import com.alvetec.data.data.model.requests.auth.GoogleAuthRequest
import com.alvetec.data.data.model.requests.auth.SocialAuthFbRequest
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorProfile
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.domain.repository.auth.AuthRepository
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.domain.repository.users.UsersRepository
import com.alvetec.domain.domain.usecase.MainUseCase
import com.alvetec.domain.domain.usecase.channels.ChannelsUseCase
import com.alvetec.domain.domain.usecase.logbook.LogbookUseCase
import com.alvetec.domain.domain.usecase.media.MediaUseCase
import com.alvetec.domain.domain.usecase.poster.AuthorsUseCase
import com.alvetec.domain.domain.usecase.profile.ProfileUseCase
import com.alvetec.domain.domain.usecase.settings.SettingsUseCase
import com.alvetec.ui.fragment.redesign.logbook.edit.additional.RedesignLogbookColor
import com.alvetec.ui.navigation.AppNavigator
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Semaphore

class RedesignAuthorRepoImpl(
    private val authorsUseCase: AuthorsUseCase,
    private val mediaUseCase: MediaUseCase,
    private val profileUseCase: ProfileUseCase,
    private val publicApi: FansPublicApiService,
    private val fansApi: FansApiService,
    private val authApiService: AuthApiService,
    private val authorRepository: AuthorRepository,
    private val authRepository: AuthRepository,
    private val logbookUseCase: LogbookUseCase,
    private val channelsUseCase: ChannelsUseCase,
    private val mainUseCase: MainUseCase,
    private val eventBusEmitter: SingleEventBusEmitter,
    private val appNavigator: AppNavigator,
    private val settingsUseCase: SettingsUseCase,
    private val usersRepo: UsersRepository,
) : RedesignAuthorRepo {
    companion object {
        private const val ONBOARDING_SHOWN_USERS = "ONBOARDING_SHOWN_USERS"
        /**
         * Held in the companion, so the 5 permits are shared by every instance of this class, not
         * given per instance.
         */
        private val logbookGalleryTusSemaphore = Semaphore(5)
    }

    /**
     * Swallows every exception from coroutines in ioScope without logging, so a failed task there
     * ends silently and never crashes the app.
     */
    private val handler = CoroutineExceptionHandler { _, _ -> }

    /**
     * With a SupervisorJob, one failed child does not cancel its siblings or the scope itself.
     */
    private val superJob: CompletableJob = SupervisorJob()
    private val ioScope = CoroutineScope(Dispatchers.IO + superJob + handler)

    override fun getMyCachedSlug(): String? {
        return authorRepository.getCachedAuthor()?.slug
    }

    override fun hasAccessToken(): Boolean {
        // A missing or blank token both count as signed out.
        return authRepository.getAuthData()?.accessToken?.isNotBlank() ?: false
    }

    override fun getMyAuthorSlugsCached(): List<String> {
        // Falls back to the cached author's own slug when no slugs are cached
        return profileUseCase.getMyAuthorSlugsFromCache()
            .ifEmpty { listOfNotNull(getMyCachedSlug()) }
    }

    override suspend fun getMySlug(): String? {
        // Returns null without calling the use case when signed out.
        return if (!hasAccessToken()) null else authorsUseCase.getCurrentAuthor(useCache = true).slug
    }

    /**
     * Sorted before filtering so matches keep alphabetical order. Matching ignores case, and an
     * empty query keeps every color.
     */
    override suspend fun getColors(query: String, page: Int): ColorsList {
        val colorsToReturn = RedesignLogbookColor.values().toList()
            .sortedBy { it.displayName }
            .filter { color ->
                color.displayName.contains(query, true)
                        || color.serverName.contains(query, true)
            }
        // The whole result is one page; with 3 matches this gives 1 page, totalCount 3 and perPage
        // 3, and no match gives perPage 0.
        return ColorsList(
            result = colorsToReturn,
            totalNumberOfPages = 1,
            pageNumber = 1,
            totalCount = colorsToReturn.size,
            perPage = colorsToReturn.size
        )
    }

    override suspend fun getMyProfile(): Author {
        return authorsUseCase.getCurrentAuthor(useCache = true)
    }

    override suspend fun getMyProfileFresh(): Author {
        return authorsUseCase.getCurrentAuthor(useCache = false)
    }

    override suspend fun getMyFullProfile(): AuthorProfile {
        return mainUseCase.getAuthorProfile()
    }

    override suspend fun getMyCachedUserDetails(): UserDetails? {
        return usersRepo.getCachedCurrentUser()
    }

    /**
     * If the server call throws, the profile is not refreshed and no event is sent. The same holds
     * for the other connect and disconnect methods.
     */
    override suspend fun authSocialGoogleDisconnect() {
        fansApi.socialAuthGoogleDisconnect()
        // Refreshed after the server call so listeners get the profile with the link change
        // applied.
        val newMyProfileDetails = mainUseCase.refreshMyProfileDetails()
        eventBusEmitter.onCurrentUserProfileDetailsChanged(newMyProfileDetails)
    }

    override suspend fun authSocialGoogleConnect(googleToken: String) {
        fansApi.socialAuthGoogleConnect(GoogleAuthRequest(googleToken = googleToken))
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

}

package com.alvetec.domain.repositories

import com.alvetec.data.data.api.FansPublicApiService
import com.alvetec.data.data.model.response.authors.toAuthorProfile
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorProfile
import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.domain.domain.model.posts.PostsList
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.domain.repository.users.UsersRepository
import com.alvetec.domain.domain.usecase.MainUseCase
import com.alvetec.domain.domain.usecase.poster.AuthorsUseCase
import com.alvetec.domain.domain.usecase.profile.ProfileUseCase
import com.alvetec.domain.domain.usecase.settings.SettingsUseCase

class RedesignAuthorRepoImpl(
    private val authorsUseCase: AuthorsUseCase,
    private val profileUseCase: ProfileUseCase,
    private val publicApi: FansPublicApiService,
    private val mainUseCase: MainUseCase,
    private val eventBusEmitter: SingleEventBusEmitter,
    private val settingsUseCase: SettingsUseCase,
    private val usersRepo: UsersRepository
) : RedesignAuthorRepo {

    private companion object

    override suspend fun authSocialAppleDisconnect() {
        // Nothing is disconnected here; the profile is refetched and the new details are broadcast
        // so listeners pick up the changed state.
        val newDetails = mainUseCase.refreshMyProfileDetails()
        eventBusEmitter.onCurrentUserProfileDetailsChanged(newDetails)
    }

    /**
     * These four lookups share one endpoint and mapping, so each returns the same profile for a
     * given slug.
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

    override suspend fun getAllLogbooks(slug: String): AuthorsList {
        // Fixed to page 1 with 100 per page, so logbooks beyond the first 100 are not returned.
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

        // A failure and a successful empty result are treated alike, so both fall through to the
        // own + driven fallback.
        if (permitted.isNotEmpty()) {
            // Keeps the first item for each slug.
            return permitted.distinctBy { it.slug }
        }

        // 2) Fallback: own + driven logbooks.
        val own = getOwnLogbooks(slug).items
        val driven = getDrivenLogbooks(slug).items

        // Own entries come before driven ones, so a logbook in both lists keeps its own-list
        // entry.
        return (own + driven).distinctBy { it.slug }
    }

    override suspend fun getFollowedLogbooks(slug: String, page: Int, perPage: Int): AuthorsList {
        val list = profileUseCase.getSubscriptions(slug, null, page, perPage)
        val filteredItems = list.items.filter { it.type == PosterType.LOGBOOK }
        // total and count both become this page's filtered size, so total no longer counts
        // logbooks on other pages; a page with no logbooks reports 0.
        return list.copy(items = filteredItems, total = filteredItems.size, count = filteredItems.size)
    }

    override suspend fun deleteAccount() {
        settingsUseCase.deleteAccount()
    }
}

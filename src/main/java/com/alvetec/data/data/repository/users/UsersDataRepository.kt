/*
 * Implements the users repository on top of two API services and Hawk key-value storage. Most
 * methods call one endpoint, take the response's data and map it into domain models through
 * extension converters. The current user and a page of permitted authors are also kept in Hawk
 * under the two companion keys. Cache reads return null until something has been stored, so
 * callers fetch and cache first. Fetching permitted authors also hands the first logbook that
 * needs a review to LogbookReviewPrompt.
 */
package com.alvetec.data.data.repository.users

import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.api.FansPublicApiService
import com.alvetec.data.data.model.requests.auth.OpenHiddenUserRequest
import com.alvetec.data.data.model.requests.author.UserCurrentRideRequest
import com.alvetec.data.data.model.requests.base.BaseSlugable
import com.alvetec.data.data.model.response.authors.toAuthorsList
import com.alvetec.data.data.model.response.authors.toUserDetails
import com.alvetec.data.data.model.response.common.toCity
import com.alvetec.data.data.model.response.common.toRegion
import com.alvetec.data.data.model.response.users.toCountriesList
import com.alvetec.data.data.model.response.users.toUserCurrentRide
import com.alvetec.domain.domain.model.author.AuthorRole
import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.domain.model.common.CitiesList
import com.alvetec.domain.domain.model.handbook.HandbookMake
import com.alvetec.domain.domain.model.handbook.HandbookModel
import com.alvetec.domain.domain.model.users.CountriesList
import com.alvetec.domain.domain.model.users.RegionsList
import com.alvetec.domain.domain.model.users.UserCurrentRide
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.domain.repository.users.UsersRepository
import com.alvetec.domain.repositories.LogbookReviewPrompt
import com.orhanobut.hawk.Hawk
import java.util.Locale
import retrofit2.HttpException

class UsersDataRepository(
    private val api: FansApiService,
    private val publicApiService: FansPublicApiService,
    private val logbookReviewPrompt: LogbookReviewPrompt,
) : UsersRepository {
    /**
     * Returns null when nothing is stored under USER_EXTRA, for example before cacheCurrentUser or
     * after removeCachedUser.
     */
    override suspend fun getCachedCurrentUser(): UserDetails? {
        return Hawk.get(USER_EXTRA, null)
    }

    override suspend fun cacheCurrentUser(details: UserDetails) {
        Hawk.put(USER_EXTRA, details)
    }

    override suspend fun removeCachedUser() {
        Hawk.delete(USER_EXTRA)
    }

    override suspend fun getUserDetails(slug: String): UserDetails {
        return publicApiService.getUserDetailsAsync(slug).data.toUserDetails()
    }

    override suspend fun getCountries(query: String, page: Int): CountriesList {
        return api.getCountriesAsync(query, page).data.toCountriesList()
    }

    override suspend fun getCountryRegions(
        countryId: Int,
        query: String,
        page: Int
    ): RegionsList {
        // The paging fields are copied unchanged; only the items are converted, one region each.
        val r = api.getRegionsByCountry(countryId, query, page).data
        return RegionsList(
            items = r.items.map { it.toRegion() },
            currentPage = r.currentPage,
            lastPage = r.lastPage,
            total = r.total,
            count = r.count
        )
    }

    override suspend fun getCountryCities(countryId: Int, query: String, page: Int): CitiesList {
        // Same paging copy as for regions, with each item mapped to a city instead.
        val r = api.getCitiesByCountry(countryId, query, page).data
        return CitiesList(
            items = r.items.map { it.toCity() },
            currentPage = r.currentPage,
            lastPage = r.lastPage,
            total = r.total,
            count = r.count
        )
    }

    override suspend fun getSubscriptions(
        slug: String,
        query: String,
        page: Int,
        perPage: Int,
        ownerFilter: Boolean
    ): AuthorsList {
        // A true ownerFilter sends owner 0; false sends null.
        val owner = if (ownerFilter) 0 else null
        // Without a slug the subscriptions of the current user are loaded
        return slug.takeIf { it.isNotEmpty() }?.let {
            // An empty slug makes takeIf yield null, so the elvis branch runs. For example, slug
            // "" with page 2 calls getCurrentUserSubscriptionsAsync(query, 2). That endpoint takes
            // no perPage or owner, so those arguments have no effect there.
            publicApiService.getSubscriptionsAsync(
                it,
                query,
                page,
                perPage,
                owner
            )
        }?.let { it.data.toAuthorsList() }
            ?: api.getCurrentUserSubscriptionsAsync(query, page).data.toAuthorsList()
    }

    override suspend fun getPermittedAuthors(
        perPage: Int,
        page: Int,
        filter: List<PosterType>?,
        role: AuthorRole?
    ): AuthorsList {
        // Enum names are lowercased with Locale.US, so LOGBOOK becomes "logbook" whatever the
        // device locale is.
        val filterTypes = filter?.map { it.name.lowercase(Locale.US) }
        val roleStr = role?.name?.lowercase(Locale.US)
        val result: AuthorsList =
            api.getPermittedAuthorsAsync(page, perPage, filterTypes, roleStr).data.toAuthorsList()
        // Only the unfiltered first page is cached
        if (page == 1 && (filter.isNullOrEmpty() && role == null)) {
            // An empty filter list counts as unfiltered here. So page 1 with filter = emptyList()
            // and role = null also overwrites the cache.
            Hawk.put(USER_PERMITTED_AUTHORS_EXTRA, result)
        }
        // This check runs on every page, cached or not. Only the first matching logbook is marked,
        // and markPending is skipped when none matches.
        result.items.firstOrNull { it.type == PosterType.LOGBOOK && it.isNeedShowReviewLB }
            ?.let { logbookReviewPrompt.markPending(it) }
        return result
    }

    override suspend fun getPermittedChannels(): AuthorsList {
        // One page of 100 with type "channel" is requested; later pages are never fetched.
        return api.getPermittedAuthorsNewAsync(page = 1, perPage = 100, "channel").data.toAuthorsList()
    }

    override suspend fun getPermittedLogbooks(): AuthorsList {
        // Same single page of 100 as the channels call, with type "logbook".
        return api.getPermittedAuthorsNewAsync(page = 1, perPage = 100, "logbook").data.toAuthorsList()
    }

    override suspend fun getPermittedAuthorsPreview(count: Int): AuthorsList {
        // This passes page 1 with no filter or role arguments, so getPermittedAuthors may already
        // have cached the result. The also block then writes it again, leaving a page of size
        // count under the same key.
        return getPermittedAuthors(
            perPage = count,
            page = 1
        ).also {
            Hawk.put(USER_PERMITTED_AUTHORS_EXTRA, it)
        }
    }

    /**
     * Any Throwable from Hawk.get is caught and returned as null, the same as a missing entry.
     */
    override fun getCachedPermittedAuthors(): AuthorsList? = try {
        Hawk.get<AuthorsList?>(USER_PERMITTED_AUTHORS_EXTRA, null)
    } catch (e: Throwable) {
        null
    }

    override suspend fun removePermittedAuthors() {
        Hawk.delete(USER_PERMITTED_AUTHORS_EXTRA)
    }

    override suspend fun getUserAuthors(
        slug: String,
        page: Int,
        perPage: Int,
        query: String
    ): AuthorsList {
        return publicApiService.getUserAuthors(slug, page, perPage, query).data.toAuthorsList()
    }

    override suspend fun getUserAuthorsByType(
        slug: String,
        page: Int,
        perPage: Int,
        type: String
    ): AuthorsList {
        return publicApiService.getUserAuthorsByType(slug, page, perPage, type).data.toAuthorsList()
    }

    override suspend fun getUserAuthorsByTypeAndOwnership(
        slug: String,
        page: Int,
        perPage: Int,
        type: String,
        ownership: Int
    ): AuthorsList {
        return publicApiService.getUserAuthorsByTypeWithOwnership(
            slug,
            page,
            perPage,
            type,
            ownership
        ).data.toAuthorsList()
    }

    override suspend fun deleteCurrentUser() {
        // Only an unsuccessful response throws. The HttpException wraps that response for the
        // caller.
        val response = api.deleteCurrentAccount()
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
    }

    override suspend fun setUserCurrentRide(make: HandbookMake?, model: HandbookModel?): UserCurrentRide? {
        // make is not used. A null model throws NullPointerException before any request is sent.
        return api.sendUserCurrentRide(UserCurrentRideRequest(BaseSlugable(model!!.slug)))
            .data.toUserCurrentRide()
    }

    override suspend fun getUserCurrentRide(): UserCurrentRide? {
        return api.getUserCurrentRide()
            .data.toUserCurrentRide()
    }

    override suspend fun openHiddenUser(email: String, password: String): UserDetails {
        // The email and password are sent in one request body, and the returned data is mapped to
        // UserDetails.
        return api.openHiddenUser(OpenHiddenUserRequest(email, password)).data.toUserDetails()
    }

    private companion object {
        /**
         * The two cache keys are separate, so removeCachedUser and removePermittedAuthors each
         * clear only their own entry.
         */
        const val USER_EXTRA = "com.alvetec.data.repository.users.extra.USER"
        const val USER_PERMITTED_AUTHORS_EXTRA =
            "com.v.data.repository.users.extra.USER_PERMITTED_AUTHORS"
    }
}

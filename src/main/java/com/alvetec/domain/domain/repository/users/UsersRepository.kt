/*
 * Declares user data operations: profile details by slug, a cached current user, paged country,
 * region and city lookups, the current ride, permitted authors, channels and logbooks, a user's
 * authors and subscriptions, and opening a hidden user with email and password. Every method
 * suspends except getCachedPermittedAuthors, and getPermittedAuthors gives defaults for page size,
 * page, filter and role.
 */
package com.alvetec.domain.domain.repository.users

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

interface UsersRepository {
    suspend fun getUserDetails(slug: String): UserDetails
    suspend fun cacheCurrentUser(details: UserDetails)
    /**
     * The result is nullable, so callers must handle the case of no cached user.
     */
    suspend fun getCachedCurrentUser(): UserDetails?
    suspend fun deleteCurrentUser()
    suspend fun removeCachedUser()
    suspend fun getCountries(query: String, page: Int): CountriesList
    suspend fun getCountryRegions(countryId: Int, query: String, page: Int): RegionsList
    suspend fun getCountryCities(countryId: Int, query: String, page: Int): CitiesList
    /**
     * Both this read and the setter below return a nullable ride, and the setter also accepts a
     * null make and model.
     */
    suspend fun getUserCurrentRide(): UserCurrentRide?
    suspend fun setUserCurrentRide(make: HandbookMake?, model: HandbookModel?): UserCurrentRide?
    suspend fun getPermittedAuthors(perPage: Int = 25, page: Int = 1, filter: List<PosterType>? = null, role: AuthorRole? = null): AuthorsList
    suspend fun getPermittedChannels(): AuthorsList
    suspend fun getPermittedLogbooks(): AuthorsList
    suspend fun getPermittedAuthorsPreview(count: Int): AuthorsList
    /**
     * Not a suspend function, so it can be called outside a coroutine; its result is nullable.
     */
    fun getCachedPermittedAuthors(): AuthorsList?
    suspend fun removePermittedAuthors()
    suspend fun getUserAuthors(slug: String, page: Int, perPage: Int, query: String): AuthorsList
    suspend fun getUserAuthorsByType(slug: String, page: Int, perPage: Int, type: String): AuthorsList
    /**
     * Takes the same arguments as the by-type lookup, plus an integer ownership value.
     */
    suspend fun getUserAuthorsByTypeAndOwnership(slug: String, page: Int, perPage: Int, type: String, ownership: Int): AuthorsList
    /**
     * When callers omit them, perPage defaults to 100 and ownerFilter to false.
     */
    suspend fun getSubscriptions(slug: String, query: String, page: Int, perPage: Int = 100, ownerFilter: Boolean = false): AuthorsList
    suspend fun openHiddenUser(email: String, password: String): UserDetails
}

/*
 * Routes follow-list reads and follow actions to other collaborators and holds no state of its
 * own. Follower lists and author follow/unfollow go to authorRepository. Following lists go to
 * usersRepository. Vehicle-catalog subscription lists come from publicApi. Catalog subscribe and
 * unsubscribe calls go to fansApi. Each method is independent, so call order does not matter.
 */
package com.alvetec.domain.repositories

import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.api.FansPublicApiService
import com.alvetec.data.data.model.response.handbook.CatalogMmgSubscriptionBody
import com.alvetec.data.data.model.response.handbook.toCatalogMmgFollowList
import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.domain.domain.model.author.CatalogMmgFollowItem
import com.alvetec.domain.domain.model.author.CatalogMmgFollowList
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.domain.repository.users.UsersRepository
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.CatalogLogbookType
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.CatalogMmgTarget

class FollowListRepositoryImpl(
    private val authorRepository: AuthorRepository,
    private val usersRepository: UsersRepository,
    private val publicApi: FansPublicApiService,
    private val fansApi: FansApiService
) : FollowListRepository {

    override suspend fun getFollowers(
        slug: String,
        query: String?,
        page: Int,
        perPage: Int,
        ownerFilter: Boolean
    ): AuthorsList = authorRepository.getSubscribers(slug, query, page, perPage, ownerFilter)

    /**
     * Unlike getFollowers, which forwards a null query unchanged, this method turns a null query
     * into an empty string.
     */
    override suspend fun getFollowing(
        slug: String,
        query: String?,
        page: Int,
        perPage: Int,
        ownerFilter: Boolean
    ): AuthorsList = usersRepository.getSubscriptions(slug, query.orEmpty(), page, perPage, ownerFilter)

    override suspend fun getFollowingVehicles(
        slug: String,
        query: String?,
        page: Int,
        perPage: Int
    ): CatalogMmgFollowList {
        // Only the response's data part is used, mapped into the domain list type.
        return publicApi.getSubscriptionsCatalogAsync(slug, query, page, perPage)
            .data
            .toCatalogMmgFollowList()
    }

    override suspend fun followAuthor(slug: String) {
        authorRepository.followAuthor(slug)
    }

    override suspend fun unfollowAuthor(slug: String) {
        authorRepository.unfollowAuthor(slug)
    }

    override suspend fun subscribeVehicle(item: CatalogMmgFollowItem) {
        // Only Make targets send a body that carries a logbook type. Every other target sends a
        // body built with the no-argument constructor.
        val body = if (item.target is CatalogMmgTarget.Make) {
            // The vehicle type is matched case-insensitively against each entry's serverValue. A
            // null vehicleType, or one that matches no entry, falls back to CAR.
            val type = item.vehicleType
                ?.let { vehicleType ->
                    CatalogLogbookType.entries.firstOrNull { it.serverValue.equals(vehicleType, true) }
                } ?: CatalogLogbookType.CAR
            CatalogMmgSubscriptionBody(type.serverValue)
        } else {
            CatalogMmgSubscriptionBody()
        }
        // The target's segment and id together name the catalog item on the server.
        // unsubscribeVehicle uses the same pair.
        fansApi.subscribeCatalogMmg(item.target.segment, item.target.id, body)
    }

    override suspend fun unsubscribeVehicle(item: CatalogMmgFollowItem) {
        fansApi.unsubscribeCatalogMmg(item.target.segment, item.target.id)
    }
}

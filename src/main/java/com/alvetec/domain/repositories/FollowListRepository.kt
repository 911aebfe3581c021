/*
 * Suspending contract for paged follower and following lists of an author chosen by slug, and for
 * following or unfollowing authors. It also pages through followed vehicle catalog items and
 * subscribes to them. The author lists take a nullable query and an owner filter flag, while the
 * vehicle list has no owner filter.
 */
package com.alvetec.domain.repositories

import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.domain.domain.model.author.CatalogMmgFollowItem
import com.alvetec.domain.domain.model.author.CatalogMmgFollowList

interface FollowListRepository {
    suspend fun getFollowers(
        slug: String,
        query: String?,
        page: Int,
        perPage: Int,
        ownerFilter: Boolean
    ): AuthorsList

    suspend fun getFollowing(
        slug: String,
        query: String?,
        page: Int,
        perPage: Int,
        ownerFilter: Boolean
    ): AuthorsList

    suspend fun followAuthor(
        slug: String
    )

    suspend fun unfollowAuthor(
        slug: String
    )

    suspend fun getFollowingVehicles(
        slug: String,
        query: String?,
        page: Int,
        perPage: Int
    ): CatalogMmgFollowList

    /**
     * Vehicle subscription takes the whole catalog item rather than a slug.
     */
    suspend fun subscribeVehicle(
        item: CatalogMmgFollowItem
    )

    suspend fun unsubscribeVehicle(
        item: CatalogMmgFollowItem
    )
}

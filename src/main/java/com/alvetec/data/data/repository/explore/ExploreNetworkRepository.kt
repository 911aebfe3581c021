/*
 * Implements the explore repository over the public API without holding any state between calls,
 * so the methods can be called in any order. Each method forwards its arguments to one API call,
 * passing filter types as their value. It then maps the response's data field into a domain model.
 */
package com.alvetec.data.data.repository.explore

import com.alvetec.data.data.api.FansPublicApiService
import com.alvetec.data.data.model.response.authors.toAuthorsList
import com.alvetec.data.data.model.response.explore.toExploreContent
import com.alvetec.data.data.model.response.handbook.toHandbookFeedFilters
import com.alvetec.data.data.model.response.posts.toPostsList
import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.domain.domain.model.explore.ExploreContent
import com.alvetec.domain.domain.model.handbook.HandbookFeedFilters
import com.alvetec.domain.domain.model.handbook.HandbookFilterType
import com.alvetec.domain.domain.model.posts.PostsList
import com.alvetec.domain.domain.repository.explore.ExploreRepository

class ExploreNetworkRepository(
    private val api: FansPublicApiService,
) : ExploreRepository {
    override suspend fun getExploreContent(
        filter: HandbookFilterType,
    ): ExploreContent =
        api.getExploreBlocks(filter.value)
            .data.toExploreContent()

    override suspend fun getFilters(): HandbookFeedFilters =
        api.getExploreFilters()
            .data.toHandbookFeedFilters()

    /**
     * The type filter goes to the type parameter and the content filter to searchType, so swapping
     * the two arguments sends each value to the other parameter.
     */
    override suspend fun getExploreAuthors(
        page: Int,
        typeFilter: HandbookFilterType,
        contentFilter: HandbookFilterType,
    ): AuthorsList =
        api.getExploreAuthorsAsync(
            page = page,
            type = typeFilter.value,
            searchType = contentFilter.value
        )
            .data.toAuthorsList()

    /**
     * Page and type are passed by position, so their order must match the API method's parameter
     * order.
     */
    override suspend fun getExplorePosts(page: Int, type: HandbookFilterType): PostsList =
        api.getExplorePostsAsync(page, type.value)
            .data.toPostsList()
}

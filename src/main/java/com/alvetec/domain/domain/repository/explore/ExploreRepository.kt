/*
 * Declares suspending reads for the explore screen, each narrowed by HandbookFilterType values:
 * combined content, paged authors filtered by both type and content, and paged posts.
 */
package com.alvetec.domain.domain.repository.explore

import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.domain.domain.model.explore.ExploreContent
import com.alvetec.domain.domain.model.handbook.HandbookFeedFilters
import com.alvetec.domain.domain.model.handbook.HandbookFilterType
import com.alvetec.domain.domain.model.posts.PostsList

interface ExploreRepository {

    suspend fun getExploreContent(filter: HandbookFilterType): ExploreContent

    suspend fun getExploreAuthors(
        page: Int,
        typeFilter: HandbookFilterType,
        contentFilter: HandbookFilterType,
    ): AuthorsList

    suspend fun getExplorePosts(page: Int, type: HandbookFilterType): PostsList

    /**
     * The nullable result means callers must handle a missing filter set.
     */
    suspend fun getFilters(): HandbookFeedFilters?
}

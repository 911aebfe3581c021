/*
 * Passes explore feed, filter, content and author-page requests to the explore repository
 * unchanged, one call per method.
 */
package com.alvetec.domain.domain.usecase.explore

import com.alvetec.domain.domain.model.handbook.HandbookFilterType
import com.alvetec.domain.domain.repository.explore.ExploreRepository

class ExploreUseCase(private val repository: ExploreRepository) {
    suspend fun getExplorePosts(page: Int, type: HandbookFilterType) =
        repository.getExplorePosts(page, type)

    suspend fun getExploreFilters() =
        repository.getFilters()


    suspend fun getExploreContent(typeFilter: HandbookFilterType) =
        repository.getExploreContent(typeFilter)

    /**
     * Despite the name, this calls getExploreAuthors, passing the page, then the type filter, then
     * the content filter, in that order.
     */
    suspend fun getExplorePages(
        page: Int,
        typeFilter: HandbookFilterType,
        contentFilter: HandbookFilterType
    ) =
        repository.getExploreAuthors(page, typeFilter, contentFilter)
}

/*
 * Implements the domain tags repository on top of the public API service: each lookup makes one
 * remote call, takes the response's data payload and maps it to a TagsList with toTagsList.
 */
package com.alvetec.data.data.repository.tags

import com.alvetec.data.data.api.FansPublicApiService
import com.alvetec.data.data.model.response.tags.toTagsList
import com.alvetec.domain.domain.model.tags.TagsList
import com.alvetec.domain.domain.repository.tags.TagsRepository

class TagsDataRepository(private val publicApi: FansPublicApiService) : TagsRepository {

    /**
     * query and page are forwarded unchanged.
     */
    override suspend fun getSuggestionTags(query: String, page: Int): TagsList {
        // No error handling here, so any exception from the API call reaches the caller.
        return publicApi
            .getSuggestionTagsAsync(
                query = query,
                page = page
            ).data
            .toTagsList()
    }

    /**
     * Follows the same call-and-map path as getSuggestionTags but calls getTagsAsync.
     */
    override suspend fun getTags(query: String, page: Int): TagsList {
        return publicApi
            .getTagsAsync(
                query = query,
                page = page
            ).data
            .toTagsList()
    }
}

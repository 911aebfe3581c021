/*
 * Forwards paged tag queries unchanged to the tags repository.
 */
package com.alvetec.domain.domain.usecase.tags

import com.alvetec.domain.domain.model.tags.TagsList
import com.alvetec.domain.domain.repository.tags.TagsRepository

class TagUseCase(private val repository: TagsRepository) {

    suspend fun getSuggestionTags(query: String? = null, page: Int): TagsList {
        // A null or omitted query is sent as an empty string; getTags has no such default and
        // needs an explicit query.
        return repository.getSuggestionTags(query.orEmpty(), page)
    }

    suspend fun getTags(query: String, page: Int): TagsList {
        return repository.getTags(query, page)
    }
}

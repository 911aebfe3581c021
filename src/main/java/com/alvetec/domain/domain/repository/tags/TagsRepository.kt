/*
 * Declares two suspending, paged tag lookups by query text, each returning a TagsList.
 */
package com.alvetec.domain.domain.repository.tags

import com.alvetec.domain.domain.model.tags.TagsList

interface TagsRepository {
    suspend fun getTags(query: String, page: Int): TagsList
    suspend fun getSuggestionTags(query: String, page: Int): TagsList
}

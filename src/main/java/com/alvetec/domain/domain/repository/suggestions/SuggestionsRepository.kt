/*
 * Declares suspending read and update of recent suggestions, with both sides passing whole lists.
 */
package com.alvetec.domain.domain.repository.suggestions

import com.alvetec.domain.domain.model.suggestions.Suggestion

interface SuggestionsRepository {
    suspend fun getRecentSuggestions(): List<Suggestion>
    suspend fun updateRecentSuggestions(suggestion: List<Suggestion>)
}

/*
 * Passes recent suggestions straight through to the suggestions repository: one call stores a
 * list, the other reads it back, with no filtering or mapping in between.
 */
package com.alvetec.domain.domain.usecase.suggestions

import com.alvetec.domain.domain.model.suggestions.Suggestion
import com.alvetec.domain.domain.repository.suggestions.SuggestionsRepository

class SuggestionUseCase(private val useCase: SuggestionsRepository) {
    suspend fun updateRecentSuggestions(suggestions: List<Suggestion>) {
        useCase.updateRecentSuggestions(suggestions)
    }

    suspend fun getRecentSuggestions(): List<Suggestion> {
        return useCase.getRecentSuggestions()
    }
}

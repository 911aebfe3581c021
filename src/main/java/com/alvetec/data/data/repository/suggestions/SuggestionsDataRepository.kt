/*
 * Keeps the recent suggestions list in Hawk local storage under one fixed key. Each update
 * replaces the stored list whole, and a read returns an empty list until something has been
 * stored.
 */
package com.alvetec.data.data.repository.suggestions

import com.alvetec.domain.domain.model.suggestions.Suggestion
import com.alvetec.domain.domain.repository.suggestions.SuggestionsRepository
import com.orhanobut.hawk.Hawk

class SuggestionsDataRepository : SuggestionsRepository {
    private companion object {
        const val EXTRA_RECENT_SUGGESTIONS = "com.alvetec.data.repository.suggestions.extra.RECENT_SUGGESTIONS"
    }

    override suspend fun updateRecentSuggestions(suggestion: List<Suggestion>) {
        Hawk.put(EXTRA_RECENT_SUGGESTIONS, suggestion)
    }

    override suspend fun getRecentSuggestions(): List<Suggestion> = Hawk.get<List<Suggestion>>(EXTRA_RECENT_SUGGESTIONS, emptyList())
}

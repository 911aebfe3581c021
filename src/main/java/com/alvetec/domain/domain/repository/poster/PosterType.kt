/*
 * Lists the three poster kinds that getSuggestionAuthors takes as its filter.
 */
package com.alvetec.domain.domain.repository.poster

enum class PosterType {
    USER, CHANNEL, LOGBOOK
}

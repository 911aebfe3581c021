package com.alvetec.domain.repositories

import com.alvetec.domain.domain.model.author.Author

/**
 * Хранит автора, для которого отложен попап оценки логбука в Explore.
 * [markPending] не перезаписывает уже отложенного автора; [peekPending]
 * возвращает его без сброса, [clearPending] сбрасывает.
 */
class LogbookReviewPrompt {

    /**
     * Volatile so that a value written on one thread is visible to peekPending on another.
     */
    @Volatile
    private var pendingForExplore: Author? = null

    fun markPending(author: Author) {
        // The first author wins. Later calls are ignored until clearPending.
        if (pendingForExplore == null) {
            pendingForExplore = author
        }
    }

    fun peekPending(): Author? = pendingForExplore

    fun clearPending() {
        pendingForExplore = null
    }
}

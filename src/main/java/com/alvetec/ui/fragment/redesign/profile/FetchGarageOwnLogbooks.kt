/*
 * Loads an author's own logbooks, logging any thrown error and returning the supplied empty list
 * instead.
 */
package com.alvetec.ui.fragment.redesign.profile

import android.util.Log
import com.alvetec.domain.domain.model.author.AuthorsList

suspend fun fetchGarageOwnLogbooks(
    model: ProfileRedesignViewModel,
    authorSlug: String,
    emptyAuthors: AuthorsList
): AuthorsList {
    val r = runCatching { model.authorRepo.getOwnLogbooks(authorSlug, 1, 10) }
    if (r.isFailure) {
        Log.e("APP_TAG", "loadGarageTab own failed slug=$authorSlug", r.exceptionOrNull())
    }
    // getOrDefault yields emptyAuthors only when the repository call threw.
    return r.getOrDefault(emptyAuthors)
}

/*
 * Appends newly uploaded pictures to an author's logbook by fetching the profile, concatenating
 * the current picture ids with the new ones, and sending the whole list in one media update. The
 * fetch must come first because the update request is built only from the merged list.
 */
package com.alvetec.domain.repositories

import android.util.Log
import com.alvetec.data.data.model.requests.author.AuthorProfileMediaUpdateRequestFactory
import com.alvetec.domain.domain.model.author.LogbookDetails
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.repository.poster.PosterType

/**
 * Fetches the existing logbook pictures and updates the author media with
 * the existing ids followed by the ids of [newImages].
 */
internal suspend fun RedesignAuthorRepoImpl.addLogbookImagesMerge(
    tag: String,
    slug: String,
    newImages: List<TusMedia>
): Int {
    Log.d(tag, "repo getAuthorProfile START slug=$slug")
    val profile = authorsUseCase.getAuthorProfile(slug)
    Log.d(tag, "repo getAuthorProfile OK slug=$slug")

    // The cast throws ClassCastException when the profile holds other details, which aborts before
    // any update is sent.
    val details = profile.details as LogbookDetails
    // A null picture list counts as empty, and entries without an id are dropped. Example:
    // existing [1, 2] and new [7] give [1, 2, 7], existing ids first, with duplicates kept.
    val existingIds = details.pictures?.mapNotNull { it.id }.orEmpty()
    val newIds = newImages.mapNotNull { it.id }
    val mergedIds = existingIds + newIds
    Log.d(
        tag,
        "repo merge pictures existing=${existingIds.size} newIds=$newIds total=${mergedIds.size}"
    )

    Log.d(tag, "repo updateAuthorMedia START totalPictures=${mergedIds.size}")
    // The update uses the slug from the fetched profile, not the slug argument.
    authorsUseCase.updateAuthorMedia(
        profile.author.slug,
        AuthorProfileMediaUpdateRequestFactory.logbookPictures(mergedIds),
        PosterType.LOGBOOK
    )
    return Log.d(tag, "repo updateAuthorMedia OK slug=$slug")
}

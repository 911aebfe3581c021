/*
 * Starts one concurrent upload per URI and returns the results in input order. The semaphore in
 * uploadLogbookImage limits how many upload at once.
 */
package com.alvetec.domain.repositories

import android.net.Uri
import com.alvetec.domain.domain.model.media.TusMedia
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/** Parallel TUS uploads; each acquires/releases the semaphore internally. */
internal suspend fun RedesignAuthorRepoImpl.uploadLogbookImages(
    imageUris: List<Uri>,
    tag: String,
    total: Int
): List<TusMedia> {
    // If any upload fails, coroutineScope cancels the others and rethrows, so no partial list is
    // returned.
    return coroutineScope {
        imageUris.mapIndexed { index, uri ->
            async {
                uploadLogbookImage(index, tag, total, uri)
            }
        }.awaitAll()
    }
}

/*
 * Uploads one image through the media use case's TUS upload while holding a semaphore shared by
 * all callers, which limits how many uploads run at once. It logs timing and outcome, and rethrows
 * any failure unchanged.
 */
package com.alvetec.domain.repositories

import android.net.Uri
import android.os.SystemClock
import android.util.Log
import com.alvetec.domain.domain.model.media.TusMedia
import kotlin.text.take

/**
 * The upload target passed to every TUS call in this file.
 */
private const val TUS_ENDPOINT = "https://images-testing.example"

/**
 * Uploads one logbook image via TUS while holding the shared gallery semaphore.
 */
internal suspend fun RedesignAuthorRepoImpl.uploadLogbookImage(
    index: Int,
    tag: String,
    total: Int,
    uri: Uri
): TusMedia {
    // The index is zero-based and n is one-based for the logs, so index 0 of 3 logs as 1/3.
    val n = index + 1
    // The acquire sits outside the try, so if it throws, the finally never releases a permit that
    // was not obtained.
    RedesignAuthorRepoImpl.logbookGalleryTusSemaphore.acquire()
    try {
        Log.d(
            tag,
            "repo photo $n/$total START uriScheme=${uri.scheme} " +
                "pathTail=${uri.lastPathSegment?.take(32)}"
        )
        // elapsedRealtime is monotonic, so dt is unaffected by wall-clock changes.
        val t0 = SystemClock.elapsedRealtime()
        try {
            val tusMedia = mediaUseCase.uploadMediaByTus(
                uri.toString(),
                TUS_ENDPOINT
            )
            val dt = SystemClock.elapsedRealtime() - t0
            Log.d(
                tag,
                "repo photo $n/$total TUS_OK id=${tusMedia.id} " +
                    "dtMs=$dt file=${tusMedia.filename} url=${tusMedia.fullUrl.take(96)}"
            )
            return tusMedia
        } catch (e: Throwable) {
            // Throwable also covers coroutine cancellation. Rethrowing keeps it propagating and
            // only adds a log line.
            val dt = SystemClock.elapsedRealtime() - t0
            Log.e(tag, "repo photo $n/$total TUS_FAIL dtMs=$dt uri=$uri", e)
            throw e
        }
    } finally {
        // This runs on success, failure and cancellation, so every acquired permit is returned.
        RedesignAuthorRepoImpl.logbookGalleryTusSemaphore.release()
    }
}

/*
 * Runs one image upload through TUS while holding a semaphore permit, so only a limited number of
 * uploads run at once. The job is timed with a monotonic clock and logs its start, slot
 * acquisition, success and failure under a trace id. Any failure other than cancellation becomes
 * an Error state on the flow for the media's UUID.
 */
package com.alvetec.domain.repositories

import android.os.SystemClock
import android.util.Log
import com.alvetec.domain.MediaWithState
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.withPermit

private suspend fun MediaDataRepository.startUploadImageJob(
    tid: String,
    urlUUID: UUID,
    localMedia: MediaWithState.Local,
) {
    val t0 = SystemClock.elapsedRealtime()
    try {
        Log.d("PostEditorGalleryUpload", "startUploadImage [$tid] io job START")
        // Limits how many TUS uploads run at the same time
        editorTusUploadSemaphore.withPermit {
            Log.d("PostEditorGalleryUpload", "startUploadImage [$tid] TUS slot acquired")
            val tusMedia = uploadMediaWithStateByTus(
                localMedia,
                "https://testing-images.media-host.example",
                false,
                0
            )
        }
        Log.d("PostEditorGalleryUpload", "startUploadImage [$tid] io job OK dtMs=${SystemClock.elapsedRealtime() - t0}")
    } catch (e: Throwable) {
        // Cancellation is rethrown so the coroutine still stops, instead of being shown to the
        // user as a failed upload.
        if (e is CancellationException) throw e
        Log.e("PostEditorGalleryUpload", "startUploadImage [$tid] io job FAIL dtMs=${SystemClock.elapsedRealtime() - t0}", e)
        e.printStackTrace()
        // Any failure becomes an Error on this UUID's flow. An unknown UUID updates nothing.
        uuidsStateFlows[urlUUID]?.value = MediaWithState.Error(urlUUID, localMedia.localMedia, e)
    }
}

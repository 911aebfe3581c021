/*
 * Performs the same chunked TUS attempt and also publishes progress as copies of a Loading state
 * into a state flow. While chunks are in flight the value is capped at 99, so 100 appears only
 * after finish succeeds and the URL is stored. Log lines carry the trace id and are throttled to
 * one per 25% step.
 */
package com.alvetec.domain.repositories

import android.util.Log
import com.alvetec.domain.MediaWithState
import io.tus.java.client.TusClient
import io.tus.java.client.TusExecutor
import io.tus.java.client.TusUpload
import java.net.URL
import kotlin.math.min
import kotlinx.coroutines.flow.MutableStateFlow

public class TusUploadWithStateExecutor constructor(
    private val traceId: String,
    private val tusClient: TusClient,
    private val tusUpload: TusUpload,
    private val mediaFlow: MutableStateFlow<MediaWithState>,
    private val loadingMedia: MediaWithState.Loading,
    private val uploadedUrl: kotlin.jvm.internal.Ref.ObjectRef<URL>,
) : TusExecutor() {
    protected override fun makeAttempt() {
        Log.d("PostEditorGalleryUpload", "[$traceId] TusExecutor makeAttempt START")
        // Starting at -1 means the first pass always logs, because no quarter can equal it.
        var lastLoggedQuarter = -1
        // Create a new upload
        val uploader = tusClient.resumeOrCreateUpload(
            tusUpload
        )

        // You can specify the chunk size
        uploader.setRequestPayloadSize(2 * 1024 * 1024)

        uploader.uploadChunk()

        do {
            val total = tusUpload.size
            val uploaded = uploader.offset
            // toInt truncates, so 99.7 becomes 99.
            val progress = (uploaded.toDouble() / total * 100).toInt()
            // Log only when progress enters a new 25% step, or near the end
            val quarter = progress / 25
            // Every pass at or above 99 percent is logged, so the final steps always show up.
            if (quarter != lastLoggedQuarter || progress >= 99) {
                lastLoggedQuarter = quarter
                Log.d(
                    "PostEditorGalleryUpload",
                    "[$traceId] TUS progress=$progress% bytes=$uploaded/$total"
                )
            }
            mediaFlow.value = loadingMedia.copy(
                percent = min(progress, 99),
            )
        } while (uploader.uploadChunk() > -1)

        uploader.finish()

        // Where to find the new file
        uploadedUrl.element = uploader.uploadURL
        Log.d("PostEditorGalleryUpload", "[$traceId] TusExecutor finish uploadURL=${uploadedUrl.element}")
        // This is published only once finish has returned, marking the upload as complete.
        mediaFlow.value = loadingMedia.copy(
            percent = 100,
        )
    }
}

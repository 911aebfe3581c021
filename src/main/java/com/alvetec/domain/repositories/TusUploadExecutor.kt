/*
 * A single TusExecutor attempt resumes or creates an upload and sends it in 2 MiB chunks, logging
 * the percent done after each chunk. It then finishes the upload and stores the upload URL in a
 * shared reference cell. The URL is written only after finish succeeds, so the cell stays unset if
 * the attempt throws earlier.
 */
package com.alvetec.domain.repositories

import android.util.Log
import io.tus.java.client.TusClient
import io.tus.java.client.TusExecutor
import io.tus.java.client.TusUpload
import java.net.URL

public class TusUploadExecutor constructor(
    private val tusClient: TusClient,
    private val tusUpload: TusUpload,
    private val uploadedUrl: kotlin.jvm.internal.Ref.ObjectRef<URL>,
) : TusExecutor() {
    protected override fun makeAttempt() {
        Log.d("APP_TAG", "MediaDataRepository uploadMediaByTus: TusExecutor makeAttempt")
        // Create a new upload
        val uploader = tusClient.resumeOrCreateUpload(
            tusUpload
        )
    
        // You can specify the chunk size
        uploader.setRequestPayloadSize(2 * 1024 * 1024)
    
        uploader.uploadChunk()

        // The first chunk goes out before the loop, and uploadChunk returns -1 once no data is
        // left. For a 5 MiB file, the logged progress is 40, 80 and 100.
        do {
            val total = tusUpload.size
            val uploaded = uploader.offset
            val progress = uploaded.toDouble() / total * 100
            Log.d(
                "APP_TAG", "MediaDataRepository uploadMediaByTus: TusExecutor makeAttempt progress $progress"
            )
        } while (uploader.uploadChunk() > -1)
    
        uploader.finish()
    
        // Where to find the new file
        uploadedUrl.element = uploader.uploadURL
        Log.d(
            "APP_TAG", "MediaDataRepository uploadMediaByTus: TusExecutor makeAttempt uploader.finish() ${uploadedUrl.element}"
        )
    }
}

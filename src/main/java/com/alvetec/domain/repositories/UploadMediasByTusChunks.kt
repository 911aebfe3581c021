/*
 * Uploads file URIs through the repository with limited parallelism and returns their TusMedia
 * results.
 */
package com.alvetec.domain.repositories

import com.alvetec.domain.domain.model.media.TusMedia
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Uploads the files in chunks of 5, each chunk in its own coroutine scope
suspend fun uploadMediasByTusChunks(
    fileUris: List<String>,
    repository: MediaDataRepository,
    baseImagesServerUrl: String
): List<TusMedia> {
    val result = mutableListOf<TusMedia>()
    for (chunk in fileUris.chunked(5)) {
        // coroutineScope waits for every upload in the chunk, so 12 files run as batches of 5, 5
        // and 2. awaitAll keeps input order, and one failure cancels its siblings and aborts the
        // whole call.
        val chunkResult = coroutineScope {
            chunk.map { fileUri ->
                async { repository.uploadMediaByTus(fileUri, baseImagesServerUrl, false, 0) }
            }.awaitAll()
        }
        result += chunkResult
    }
    return result
}

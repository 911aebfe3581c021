/*
 * Uploads each chunk URI through TUS concurrently and returns the results in input order.
 * coroutineScope waits for every upload, and a single failure cancels the others and is rethrown.
 */
package com.alvetec.domain.repositories

import com.alvetec.domain.domain.model.media.TusMedia
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

private suspend fun MediaDataRepository.uploadChunksByTus(
    chunkUris: List<String>,
    baseImagesServerUrl: String,
): List<TusMedia> = coroutineScope {
    chunkUris.map { uri ->
        async {
            uploadMediaByTus(
                uri,
                baseImagesServerUrl,
                false,
                0,
            )
        }
    }.awaitAll()
}

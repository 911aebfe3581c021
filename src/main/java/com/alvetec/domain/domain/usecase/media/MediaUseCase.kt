/*
 * Passes media uploads and deletions straight to MediaRepository, and only the Tus upload is moved
 * onto the IO dispatcher.
 */
package com.alvetec.domain.domain.usecase.media

import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.model.posts.YoutubePostItem
import com.alvetec.domain.repositories.MediaRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaUseCase(
    private val repository: MediaRepository
) {

    suspend fun uploadYoutubeMedia(url: String): YoutubePostItem {
        // Runs on the caller's dispatcher with no context switch, returning the repository's post
        // item unchanged.
        return repository.uploadYoutubeMedia(url)
    }

    // Upload by Tus Storage
    suspend fun uploadMediaByTus(
        fileUri: String,
        baseImagesServerUrl: String,
        isShortVideo: Boolean = false
    ): TusMedia = withContext(Dispatchers.IO) {
        // Every upload fixes the cached video length at 0. Only the short-video flag varies per
        // call.
        repository.uploadMediaByTus(
            fileUri = fileUri,
            baseImagesServerUrl = baseImagesServerUrl,
            isShortVideo = isShortVideo,
            cachedFromLocalCacheVideoLengthSeconds = 0
        )

    }

    /**
     * Returns whatever the repository call returns and, like the YouTube upload, stays on the
     * calling dispatcher.
     */
    suspend fun deleteFile(fileId: String) = repository.deleteFile(fileId)
}

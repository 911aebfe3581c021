/*
 * Turns picked image or video URIs into result payloads. The URIs are deduplicated and resolved
 * into DTOs on the IO dispatcher. Each DTO's URI is then swapped for the one returned by
 * mediaRepository.saveCapturedImage, and the result goes to appNavigator.sendResult under the
 * caller's result code. Empty input ends silently.
 */
package com.alvetec.ui.activity.picker.media

import android.content.Context
import android.net.Uri
import com.alvetec.R
import com.alvetec.domain.repositories.MediaRepository
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Converts picked visual URIs into result payloads for [appNavigator].
 */
class VisualMediaPickProcessor(
    private val appNavigator: AppNavigator,
    private val resolvePickedVisualMedia: ResolvePickedVisualMediaUseCase,
    private val mediaRepository: MediaRepository,
    private val appContext: Context,
) {

    suspend fun deliverImages(uris: List<Uri>, resultCode: String, single: Boolean) {
        if (uris.isEmpty()) {
            return
        }
        val images = withContext(Dispatchers.IO) {
            // Deduplicating first means each URI is resolved and saved once, so [a, a, b] yields
            // two DTOs.
            resolvePickedVisualMedia.resolveImages(uris.distinct()).map { dto ->
                val stableUri = mediaRepository.saveCapturedImage(dto.uri)
                dto.copy(uri = stableUri)
            }
        }
        if (images.isEmpty()) {
            return
        }
        // With single set, the receiver gets one DTO rather than a list, so its expected result
        // type must match.
        if (single) {
            appNavigator.sendResult(resultCode, images.first())
        } else {
            appNavigator.sendResult(resultCode, images)
        }
    }

    suspend fun deliverVideos(
        uris: List<Uri>,
        resultCode: String,
        maxVideoLengthSeconds: Int?,
    ) {
        val distinct = uris.distinct()
        if (distinct.isEmpty()) {
            return
        }
        val rawCount = distinct.size
        val videos = withContext(Dispatchers.IO) {
            resolvePickedVisualMedia.resolveVideos(distinct, maxVideoLengthSeconds)
        }
        // Non-empty input that resolves to nothing shows the media_picker_video_too_long snackbar
        // instead of sending an empty result.
        if (videos.isEmpty()) {
            if (rawCount > 0) {
                appNavigator.showSnack(
                    appContext.getString(R.string.media_picker_video_too_long),
                    SnackBarType.GRAY,
                )
            }
            return
        }
        val persisted = withContext(Dispatchers.IO) {
            // Only videos that passed resolution are saved, so rejected picks are never persisted.
            videos.map { dto ->
                val stableUri = mediaRepository.saveCapturedImage(dto.videoUri)
                dto.copy(videoUri = stableUri)
            }
        }
        appNavigator.sendResult(resultCode, persisted)
    }
}

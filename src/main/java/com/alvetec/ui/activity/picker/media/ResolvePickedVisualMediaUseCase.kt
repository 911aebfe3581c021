/*
 * Turns media-picker content Uris into ImageDto and VideoDto values on the IO dispatcher. Images
 * always produce a result, falling back to a default name and a 1x1 size. Videos are dropped when
 * their metadata fails to load or the clip exceeds the optional length cap.
 */
package com.alvetec.ui.activity.picker.media

import android.content.ContentResolver
import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves Photo Picker [Uri]s – local display names, dimensions, and video duration.
 */
class ResolvePickedVisualMediaUseCase(
    private val contentResolver: ContentResolver,
    private val appContext: Context
) {

    suspend fun resolveImages(uris: List<Uri>): List<ImageDto> = withContext(Dispatchers.IO) {
        uris.map { resolveImage(it) }
    }

    suspend fun resolveVideos(uris: List<Uri>, maxLengthSeconds: Int?): List<VideoDto> =
        withContext(Dispatchers.IO) {
            // mapNotNull drops failed or too-long videos, so the result can be shorter than the
            // input list.
            uris.mapNotNull { resolveVideo(it, maxLengthSeconds) }
        }

    private fun resolveImage(uri: Uri): ImageDto {
        val name = queryDisplayName(uri)
        val size = readImageBounds(uri)
        return ImageDto(
            uri = uri,
            name = name,
            width = size.first,
            height = size.second
        )
    }

    private fun resolveVideo(uri: Uri, maxLengthSeconds: Int?): VideoDto? {
        val mmr = MediaMetadataRetriever()
        return runCatching {
            mmr.setDataSource(appContext, uri)
            val durationMs = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull() ?: 0L
            // Whole seconds are rounded down and floored at 1: 2500 ms gives 2, and 400 ms or a
            // missing duration gives 1.
            val durationSec = (durationMs / 1000).toInt().coerceAtLeast(1)
            // A null limit accepts any length. With a limit of 60, a 61-second clip is rejected,
            // but one of exactly 60 seconds passes.
            if (maxLengthSeconds != null && durationSec > maxLengthSeconds) {
                return@runCatching null
            }
            val w = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
            val h = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
            VideoDto(
                videoUri = uri,
                name = queryDisplayName(uri),
                length = durationSec,
                width = w,
                height = h
            )
        }.getOrNull().also {
            // The retriever is released after the result is taken, whether the lookup succeeded or
            // failed, and any error from release itself is swallowed.
            runCatching { mmr.release() }
        }
    }

    private fun queryDisplayName(uri: Uri): String {
        val proj = arrayOf(OpenableColumns.DISPLAY_NAME)
        contentResolver.query(uri, proj, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (index >= 0) {
                    cursor.getString(index)?.let { return it }
                }
            }
        }
        // If the provider gives no name, this falls back to the Uri's last path segment, and then
        // to the literal "media".
        return uri.lastPathSegment ?: "media"
    }

    private fun readImageBounds(uri: Uri): Pair<Int, Int> {
        return runCatching {
            contentResolver.openInputStream(uri)?.use { stream ->
                val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeStream(stream, null, opts)
                // Only the bounds are decoded. Non-positive sizes, such as the -1 left by an
                // undecodable stream, become 1.
                val w = if (opts.outWidth > 0) opts.outWidth else 1
                val h = if (opts.outHeight > 0) opts.outHeight else 1
                w to h
            } ?: (1 to 1)
        }.getOrElse { 1 to 1 }
    }
}

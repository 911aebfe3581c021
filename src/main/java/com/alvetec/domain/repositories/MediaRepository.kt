/*
 * Declares the media operations the app depends on: resolving file names, saving captured photos,
 * uploading images, videos, YouTube links and TUS media, and deleting files. Many start, set and
 * cache methods return a UUID. Both getMediaWithState methods take a UUID, either as a Flow or as
 * a single value.
 */
package com.alvetec.domain.repositories

import android.net.Uri
import com.alvetec.domain.MediaWithState
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.model.posts.YoutubePostItem
import com.alvetec.ui.activity.picker.media.ImageDto
import com.alvetec.ui.activity.picker.media.VideoDto
import kotlinx.coroutines.flow.Flow
import java.util.UUID

interface MediaRepository {
    fun getFileNameFromApplicationResolver(uri: String): String
    suspend fun uploadYoutubeMedia(url: String): YoutubePostItem
    fun saveCapturedImage(capturedUri: Uri): Uri
    fun startUploadImage(imageDto: ImageDto): UUID
    fun startUploadVideo(videoDto: VideoDto): UUID
    fun startUploadImageToMatrix(imageDto: ImageDto): UUID
    fun startUploadMedia(url: Uri): UUID
    fun getMediaWithStateFlow(uuid: UUID): Flow<MediaWithState>
    fun getMediaWithState(uuid: UUID): MediaWithState
    /**
     * Only mxcUrl is required; by default the media is a still image with size 0 by 0 and MIME
     * type image/jpeg.
     */
    fun setMxMedia(mxcUrl: String, width: Int = 0, height: Int = 0, isVideo: Boolean = false, mimeType: String = "image/jpeg"): UUID
    fun setEditorMediaCache(tusMedia: TusMedia): UUID
    suspend fun uploadMediaByTus(
        fileUri: String,
        baseImagesServerUrl: String,
        isShortVideo: Boolean,
        cachedFromLocalCacheVideoLengthSeconds: Int
    ): TusMedia

    suspend fun uploadMediasByTus(
        fileUris: List<String>,
        baseImagesServerUrl: String
    ): List<TusMedia>

    /**
     * Takes media already in the Local state and returns a Tus state, with the same two video
     * parameters as uploadMediaByTus.
     */
    suspend fun uploadMediaWithStateByTus(
        localMedia: MediaWithState.Local,
        baseImagesServerUrl: String,
        isShortVideo: Boolean,
        cachedFromLocalCacheVideoLengthSeconds: Int
    ): MediaWithState.Tus
    suspend fun deleteFile(fileId: String)
}

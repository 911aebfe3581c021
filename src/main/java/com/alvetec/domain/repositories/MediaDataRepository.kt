/*
 * Uploads picked or captured media to a TUS server or, through MxHolder, to Matrix, and tracks
 * each upload as a MediaWithState held in a MutableStateFlow keyed by UUID. The start* methods
 * register a flow under a fresh UUID and launch the upload on a supervised IO scope, where TUS
 * uploads first wait for one of five semaphore permits. The caller keeps only the returned UUID
 * and reads progress through getMediaWithState or getMediaWithStateFlow. A TUS upload copies the
 * source into cacheDir, sends it with a bearer token from AuthRepository, refreshes that token
 * once on a 401, then downloads the server's info JSON and parses it into TusMedia. setMxMedia and
 * setEditorMediaCache put already uploaded media into the same map without uploading anything.
 */
package com.alvetec.domain.repositories

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import androidx.core.net.toFile
import androidx.core.net.toUri
import com.google.gson.Gson
import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.api.utils.service.BackendHost
import com.alvetec.data.data.model.requests.media.YoutubeUrlRequest
import com.alvetec.data.data.model.response.media.TusMediaItemData
import com.alvetec.data.data.model.response.media.toTusMedia
import com.alvetec.data.data.model.response.posts.toYoutubePostItem
import com.alvetec.data.data.utils.parseMimeTypeFromExtension
import com.alvetec.domain.LocalMedia
import com.alvetec.domain.MediaWithState
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.model.posts.YoutubePostItem
import com.alvetec.domain.domain.repository.auth.AuthRepository
import com.alvetec.ui.activity.picker.media.ImageDto
import com.alvetec.ui.activity.picker.media.VideoDto
import com.alvetec.ui.chats.mx.MxHolder
import io.tus.java.client.ProtocolException
import io.tus.java.client.TusClient
import io.tus.java.client.TusExecutor
import io.tus.java.client.TusUpload
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * The uuidsStateFlows map is the state shared by every start* and set* method, by the coroutines
 * they launch and by the two getters; an entry must exist before either getter is called for its
 * UUID.
 */
class MediaDataRepository(
    val api: FansApiService,
    val context: Context,
    val repository: AuthRepository,
    val contentResolver: ContentResolver,
) : MediaRepository {
    /**
     * One Gson instance parses the info JSON in both TUS upload paths.
     */
    private val gson = Gson()

    /**
     * Returns "" when the provider has no display name for the URI (see getFileName).
     */
    override fun getFileNameFromApplicationResolver(uri: String) = getFileName(
        contentResolver,
        uri.toUri(),
    )

    override suspend fun deleteFile(fileId: String) {
        api.deleteFile(fileId)
    }

    /**
     * No method here removes an entry, so a UUID stays readable for the repository's lifetime;
     * writing a key again replaces the flow, and collectors of the old flow then stop seeing
     * updates.
     */
    internal val uuidsStateFlows = mutableMapOf<UUID, MutableStateFlow<MediaWithState>>()
    private val urlsMap = mutableMapOf<Uri, UUID>()

    /**
     * Uploads run one after another in list order, and the results keep that order; the first
     * exception ends the whole call, and earlier results are lost to the caller.
     */
    override suspend fun uploadMediasByTus(
        fileUris: List<String>,
        baseImagesServerUrl: String,
    ): List<TusMedia> = withContext(Dispatchers.IO) {
        fileUris.map { fileUri ->
            uploadMediaByTus(
                fileUri,
                baseImagesServerUrl,
                false,
                0
            )
        }
    }

    override suspend fun uploadMediaByTus(
        fileUri: String,
        baseImagesServerUrl: String,
        isShortVideo: Boolean,
        cachedFromLocalCacheVideoLengthSeconds: Int,
    ) : TusMedia {
        // The upload host goes through the backend setting like every other host the app calls.
        val baseImagesServerUrl = BackendHost.url(baseImagesServerUrl)
        val mediaUri = fileUri.toUri()
        Log.d(
            "APP_TAG",
            "MediaDataRepository uploadMediaByTus: mediaUri $mediaUri"
        )

        // The content resolver gives the type for content URIs; when it returns null, the type is
        // taken from the URI's file extension.
        val mimeType = contentResolver.getType(mediaUri) ?: fileUri.parseMimeTypeFromExtension()
        Log.d(
            "APP_TAG",
            "MediaDataRepository uploadMediaByTus: mimeType $mimeType"
        )

        // Sources already in cacheDir are used in place; all others are copied first, so TusUpload
        // always reads a plain File.
        val copiedFile = copyFileToScopedStorage(mediaUri)
        Log.d(
            "APP_TAG",
            "MediaDataRepository uploadMediaByTus: copiedFile ${copiedFile.exists()} ${copiedFile.length()} $copiedFile"
        )

        Log.d(
            "APP_TAG",
            "MediaDataRepository uploadMediaByTus: fileUri $fileUri"
        )

        // A new client per upload, so headers and the creation URL never leak between concurrent
        // uploads.
        val client = TusClient()

        client.uploadCreationURL = URL(baseImagesServerUrl)

        // Throws IllegalStateException before any network call when no token is stored.
        setTusAuthHeaderFromRepository(client)

        val upload
                = TusUpload(copiedFile)

        // Matched by substring: "video/mp4" gives "video", "image/png" gives "image", and
        // "application/pdf" is sent unchanged.
        val media_type = if (mimeType.contains("video"))
            "video"
        else
            if (mimeType.contains("image"))
                "image"
            else mimeType
        upload.metadata["media_type"] = media_type
        upload.metadata["filetype"] = mimeType

        Log.d(
            "APP_TAG",
            "MediaDataRepository uploadMediaByTus: tusUpload.metadata ${upload.metadata} tusUpload $upload"
        )

        // Set only after finish() succeeds inside makeAttempt, and read with !! once the retry
        // loop has ended.
        var uploadedUrl: URL? = null

        // makeAttempts calls makeAttempt and, following the tus client's retry delays, may call it
        // again after a failure.
        val executor = object : TusExecutor() {
            override fun makeAttempt() {
                // Creates the upload on the server, or resumes one the client can resume, then
                // streams the file chunk by chunk.
                val uploader = client.resumeOrCreateUpload(upload)
                // uploadChunk returns the number of bytes sent, or -1 once the whole file has been
                // sent.
                while (uploader.uploadChunk() > -1) {
                    // keep sending chunks until the whole file is uploaded
                }
                // finish() closes the upload, and uploadURL is the server location that the info
                // link below is built from.
                uploader.finish()
                uploadedUrl = uploader.uploadURL
            }
        }

        Log.d(
            "APP_TAG",
            "MediaDataRepository uploadMediaByTus: pre executor.makeAttempts()"
        )
        // On a 401 the token is refreshed once and the upload is retried
        var tokenRetried = false
        // Runs makeAttempts at most twice: a first 401 refreshes the token and loops; a second
        // 401, or any other ProtocolException, is rethrown.
        while (true) {
            try {
                executor.makeAttempts()
                break
            } catch (e: ProtocolException) {
                // The status is found by looking for "401" in the exception message.
                val is401 = e.message?.contains("401") == true
                if (!is401 || tokenRetried) throw e
                Log.d("APP_TAG", "MediaDataRepository uploadMediaByTus: 401 on create/resume, refreshing token")
                tokenRetried = true
                // A failed refresh is logged and treated like a null result, so the original
                // ProtocolException is rethrown, not the refresh error.
                val refreshed = runCatching { repository.refreshToken() }
                    .onFailure { Log.e("APP_TAG", "MediaDataRepository uploadMediaByTus: refreshToken failed", it) }
                    .getOrNull()
                if (refreshed?.accessToken.isNullOrBlank()) throw e
                // Rereads the token from getAuthData, so the retry only uses a new token if
                // refreshToken stored it there.
                setTusAuthHeaderFromRepository(client)
            }
        }
        Log.d(
            "APP_TAG",
            "MediaDataRepository uploadMediaByTus: after executor.makeAttempts() tusUpload.metadata ${upload.metadata} tusUpload.encodedMetadata ${upload.encodedMetadata}"
        )

        var infoJsonLink =
            baseImagesServerUrl + "/info/" + uploadedUrl!!.path.removePrefix("/")

        Log.d(
            "APP_TAG",
            "MediaDataRepository uploadMediaByTus: infoJsonLink $infoJsonLink"
        )


        // The blocking stream open runs on the IO dispatcher; reading the body happens after
        // withContext returns.
        val infoJsonUrl = URL(baseImagesServerUrl + "/info/" + uploadedUrl!!.path.removePrefix("/"))
        val infoJson = withContext(Dispatchers.IO) {
            infoJsonUrl.openStream()
        }.bufferedReader().readText()

        Log.d(
            "APP_TAG",
            "MediaDataRepository uploadMediaByTus: infoJson $infoJson"
        )

        // url_domain is always replaced with the base URL used for this upload.
        return gson.fromJson(infoJson, TusMedia::class.java).copy(
            url_domain = baseImagesServerUrl
        )
    }


    /**
     * Replaces the whole headers map, so the Authorization header is the only header the client
     * sends.
     */
    private fun setTusAuthHeaderFromRepository(client: TusClient) {
        val token = repository.getAuthData()?.accessToken

        if (token.isNullOrBlank()) {
            throw IllegalStateException("No access token for TUS upload (user is not authorized)")
        }

        client.headers = mapOf("Authorization" to "Bearer $token")
    }

    /**
     * Same upload as uploadMediaByTus, but each stage is published to the UUID's flow: 2 percent
     * at start, 3 percent before the network, chunk progress, then Tus on success or Error on
     * failure.
     */
    override suspend fun uploadMediaWithStateByTus(
        localMedia: MediaWithState.Local,
        baseImagesServerUrl : String,
        isShortVideo: Boolean,
        cachedFromLocalCacheVideoLengthSeconds: Int,
    ) : MediaWithState.Tus {
        // The upload host goes through the backend setting like every other host the app calls.
        val baseImagesServerUrl = BackendHost.url(baseImagesServerUrl)
        // The first 8 characters of the UUID tag every log line of one upload, so concurrent
        // uploads can be told apart in logs.
        val tid = tusTraceId(localMedia.uuid)
        Log.d(
            POST_EDITOR_GALLERY_TUS_TAG,
            "[$tid] uploadWithState START scheme=${localMedia.localMedia.url.scheme} pathTail=${localMedia.localMedia.url.lastPathSegment?.take(48)} isShortVideo=$isShortVideo",
        )
        // Reuses the flow a start* method registered; when called directly, creates one at 1
        // percent and registers it.
        val mediaFlow = uuidsStateFlows[localMedia.uuid] ?: MutableStateFlow<MediaWithState>(MediaWithState.Loading(localMedia.uuid, localMedia.localMedia, 1)).also {
            uuidsStateFlows[localMedia.uuid] = it
        }


        // The base state for every later progress update, which only copies it with a new percent.
        val loadingState = MediaWithState.Loading(
            uuid = localMedia.uuid,
            localMedia = localMedia.localMedia,
            percent = 2
        )
        mediaFlow.value = loadingState

        val mediaUri: Uri = localMedia.localMedia.url

        val mimeType = contentResolver.getType(mediaUri) ?: mediaUri.toString().parseMimeTypeFromExtension()
        Log.d(POST_EDITOR_GALLERY_TUS_TAG, "[$tid] mimeType=$mimeType")

        Log.d(POST_EDITOR_GALLERY_TUS_TAG, "[$tid] copyFile START")
        // A failed copy is logged and rethrown without setting Error here; the start* callers
        // catch it and publish Error themselves.
        val copiedFile = try {
            copyFileToScopedStorage(mediaUri)
        } catch (t: Throwable) {
            Log.e(POST_EDITOR_GALLERY_TUS_TAG, "[$tid] copyFile FAIL uri=$mediaUri", t)
            throw t
        }
        Log.d(
            POST_EDITOR_GALLERY_TUS_TAG,
            "[$tid] copyFile OK bytes=${copiedFile.length()} file=${copiedFile.name}",
        )


        val client = TusClient()
        val creationUrl = URL(baseImagesServerUrl)
        Log.d(POST_EDITOR_GALLERY_TUS_TAG, "[$tid] tusClient uploadCreationURL=$creationUrl")
        client.uploadCreationURL = creationUrl
        try {
            Log.d(POST_EDITOR_GALLERY_TUS_TAG, "[$tid] setTusAuthHeader START")
            setTusAuthHeaderFromRepositoryCopy(client)
            Log.d(POST_EDITOR_GALLERY_TUS_TAG, "[$tid] setTusAuthHeader OK")
        } catch (t: Throwable) {
            Log.e(POST_EDITOR_GALLERY_TUS_TAG, "[$tid] setTusAuthHeader FAIL", t)
            // Error is published before the rethrow, so collectors see the failure even if the
            // caller ignores the exception.
            mediaFlow.value = MediaWithState.Error(localMedia.uuid, localMedia.localMedia, t)
            throw t
        }

        val tusUpload = TusUpload(copiedFile)

        val media_type = if (mimeType.contains("video"))
            "video"
        else
            if (mimeType.contains("image"))
                "image"
            else mimeType
        Log.d(POST_EDITOR_GALLERY_TUS_TAG, "[$tid] tus metadata media_type=$media_type")
        tusUpload.metadata["media_type"] = media_type
        tusUpload.metadata["filetype"] = mimeType

        var uploadedUrl: URL? = null

        val executor = object : TusExecutor() {
            override fun makeAttempt() {
                val uploader = client.resumeOrCreateUpload(tusUpload)
                while (uploader.uploadChunk() > -1) {
                    // Guards against division by zero for an empty file. For example, an offset of
                    // 2,500,000 of 10,000,000 bytes gives 25 percent, and the last chunk gives
                    // 100.
                    if (tusUpload.size > 0) {
                        mediaFlow.value = loadingState.copy(
                            percent = (uploader.offset * 100 / tusUpload.size).toInt()
                        )
                    }
                }
                uploader.finish()
                uploadedUrl = uploader.uploadURL
            }
        }

        // Marks the step before the network call, so it can be told apart in the UI from the 2
        // percent set at entry.
        mediaFlow.value = loadingState.copy(
            percent = 3,
        )
        Log.d(POST_EDITOR_GALLERY_TUS_TAG, "[$tid] executor.makeAttempts queued (percent=3)")

        // On a 401 the token is refreshed once and the upload is retried
        var tokenRetried = false
        // An exception thrown inside the ProtocolException handler is not caught by the Throwable
        // handler below it; that handler only sees other failures, such as IOException.
        while (true) {
            try {
                executor.makeAttempts()
                Log.d(POST_EDITOR_GALLERY_TUS_TAG, "[$tid] executor.makeAttempts OK")
                break
            } catch (e: ProtocolException) {
                val is401 = e.message?.contains("401") == true
                if (!is401 || tokenRetried) {
                    Log.e(POST_EDITOR_GALLERY_TUS_TAG, "[$tid] TUS ProtocolException (no retry)", e)
                    // A non-401 status, or a second 401, ends the upload with Error.
                    mediaFlow.value = MediaWithState.Error(localMedia.uuid, localMedia.localMedia, e)
                    throw e
                }
                tokenRetried = true
                Log.w(POST_EDITOR_GALLERY_TUS_TAG, "[$tid] TUS 401 → refreshToken + retry")
                val refreshed = runCatching { repository.refreshToken() }
                    .onFailure { Log.e(POST_EDITOR_GALLERY_TUS_TAG, "[$tid] refreshToken failed", it) }
                    .getOrNull()
                if (refreshed?.accessToken.isNullOrBlank()) {
                    mediaFlow.value = MediaWithState.Error(localMedia.uuid, localMedia.localMedia, e)
                    throw e
                }
                // The loop then calls makeAttempts again with the new header.
                setTusAuthHeaderFromRepositoryCopy(client)
            } catch (t: Throwable) {
                Log.e(POST_EDITOR_GALLERY_TUS_TAG, "[$tid] TUS FAILED", t)
                mediaFlow.value = MediaWithState.Error(localMedia.uuid, localMedia.localMedia, t)
                throw t
            }
        }

        //fetch uploaded file info
        var infoJsonLink =
            baseImagesServerUrl + "/info/" + uploadedUrl!!.path.removePrefix("/")

        Log.d(POST_EDITOR_GALLERY_TUS_TAG, "[$tid] infoJson GET $infoJsonLink")

        // URL.readText opens the connection, reads the whole body and closes the stream.
        val infoJsonUrl = URL(baseImagesServerUrl + "/info/" + uploadedUrl!!.path.removePrefix("/"))
        val infoJson = withContext(Dispatchers.IO) {
            infoJsonUrl.readText()
        }

        Log.d(POST_EDITOR_GALLERY_TUS_TAG, "[$tid] infoJson OK len=${infoJson.length} head=${infoJson.take(120)}")

        // Parsed into the data-layer type, url_domain is replaced with the upload host, and the
        // result is mapped to the domain TusMedia.
        val tusMedia = gson.fromJson(infoJson, TusMediaItemData::class.java)
            .copy(url_domain = baseImagesServerUrl)
            .toTusMedia()
        // The length value passed in (the video length from startUploadVideo, 0 elsewhere) travels
        // with the success state.
        val successState = MediaWithState.Tus(loadingState.uuid, tusMedia, cachedFromLocalCacheVideoLengthSeconds)
        mediaFlow.value = successState
        Log.d(
            POST_EDITOR_GALLERY_TUS_TAG,
            "[$tid] TUS_SUCCESS id=${tusMedia.id} file=${tusMedia.filename}",
        )

        return successState
    }

    /**
     * Behaves exactly like setTusAuthHeaderFromRepository, including the exception when there is
     * no token.
     */
    private fun setTusAuthHeaderFromRepositoryCopy(
        client: TusClient,
    ) {
        val token = repository.getAuthData()?.accessToken

        if (token.isNullOrBlank()) {
            throw IllegalStateException("No access token for TUS upload (user is not authorized)")
        }

        client.headers = mapOf("Authorization" to "Bearer $token")
    }

    /**
     * The URL is sent to the backend, and the response data is mapped to the domain post item.
     */
    override suspend fun uploadYoutubeMedia(url: String): YoutubePostItem {
        val response = api.uploadYoutubeMedia(YoutubeUrlRequest(url))
        return response.data.toYoutubePostItem()
    }

    /**
     * The Nothing return type lets it stand on the right of ?: in expressions.
     */
    private fun throwFileCantLoad(): Nothing = throw IllegalArgumentException("File path null! Can't load this file!")

    /**
     * Returns a File that can be read directly, either the source itself or a fresh copy in
     * cacheDir.
     */
    private fun copyFileToScopedStorage(fileUri: Uri): File {
        // toFile() throws for any scheme other than file, so content URIs fail here and fall
        // through to the copy. The return inside runCatching leaves the whole function, because
        // runCatching is inline.
        runCatching {
            // A file in cacheDir, or in a copy's own folder there, is used as it is.
            val parent = fileUri.toFile().parentFile
            // cache/x.jpg has parent cacheDir, and cache/<uuid>/x.jpg has grandparent cacheDir;
            // both are returned as they are.
            if (parent != context.cacheDir && parent?.parentFile != context.cacheDir) {
                // continue
            } else {
                return fileUri.toFile()
            }
        }


        // A null descriptor ends the copy with IllegalArgumentException.
        val fileDescriptor = contentResolver.openFileDescriptor(fileUri, "r", null) ?: throwFileCantLoad()

        // Here "output" is the input stream that reads the source, and "input" below is the stream
        // that writes the copy.
        FileInputStream(fileDescriptor.fileDescriptor).use { output ->
            // Each copy gets its own folder in cacheDir, so files of the same name never share one.
            val outputFile = File(File(context.cacheDir, UUID.randomUUID().toString()), File(getFileName(contentResolver, fileUri)).name)
            // Rejects names that resolve outside that folder. For example, a display name of ".."
            // gives folder/.., whose canonical parent is not the folder.
            if (outputFile.canonicalFile.parentFile != outputFile.parentFile.canonicalFile) throwFileCantLoad()
            // Creates the per-copy UUID folder before the file is opened for writing.
            outputFile.parentFile.mkdirs()
            FileOutputStream(outputFile).use { input ->
                output.copyTo(input)
                input.flush()
            }
            // The copy is left in cacheDir after this; the return leaves the function from inside
            // use, so the input stream is still closed.
            return outputFile
        }
    }

    /**
     * With a supervisor job, one failed upload does not cancel the other uploads in ioScope.
     */
    private val superJob = SupervisorJob()

    private val handler = CoroutineExceptionHandler { _, _ ->

    }

    /**
     * All start* uploads run here on the IO dispatcher, outside any caller's lifecycle.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + superJob + handler)

    /**
     * Limits the number of editor TUS uploads running at the same time
     */
    internal val editorTusUploadSemaphore = Semaphore(5)

    /**
     * Publishes Loading at 2 percent before launching, so a collector that subscribes after the
     * UUID is returned never sees the Local state.
     */
    override fun startUploadMedia(url: Uri): UUID {
        val urlUUID = UUID.randomUUID()

        // When the resolver knows no type, this fallback string is used as the MIME.
        val originMime = contentResolver.getType(url)?: "application/android_parse_error"

        val localMedia = MediaWithState.Local(urlUUID, LocalMedia(url, originMime, true, 1, 1, 0))
        uuidsStateFlows[urlUUID] = MutableStateFlow(localMedia)

        uuidsStateFlows[urlUUID]?.value = MediaWithState.Loading(urlUUID, localMedia.localMedia, 2)

        // While the coroutine waits for a semaphore permit, the flow stays at 2 percent.
        ioScope.launch {
            try {
                editorTusUploadSemaphore.withPermit {
                    uploadMediaWithStateByTus(
                        localMedia,
                        "https://testing-images.example",
                        false,
                        0
                    )
                }
            } catch (t: Throwable) {
                // Catches every failure of the upload, including the copy step, which sets no
                // Error state itself, and ends the flow in Error.
                t.printStackTrace()

                val errorState = MediaWithState.Error(urlUUID, localMedia.localMedia, t)
                uuidsStateFlows[urlUUID]?.value = errorState
            }
        }

        return urlUUID
    }

    /**
     * Same flow as startUploadMedia, but marked as an image, with the picker's width and height.
     */
    override fun startUploadImage(imageDto: ImageDto): UUID {
        val uri = imageDto.uri
        val urlUUID = UUID.randomUUID()
        val tid = tusTraceId(urlUUID)

        Log.d(
            POST_EDITOR_GALLERY_TUS_TAG,
            "startUploadImage [$tid] queued scheme=${uri.scheme} pathTail=${uri.lastPathSegment?.take(48)} size=${imageDto.width}x${imageDto.height}",
        )

        val originMime = contentResolver.getType(uri)?: "application/android_parse_error"

        val localMedia = MediaWithState.Local(
            urlUUID,
            LocalMedia(
                uri,
                originMime,
                false,
                imageDto.width,
                imageDto.height,
                0
            )
        )
        uuidsStateFlows[urlUUID] = MutableStateFlow(localMedia)

        uuidsStateFlows[urlUUID]?.value = MediaWithState.Loading(
            urlUUID,
            localMedia.localMedia,
            2,
        )
        Log.d(POST_EDITOR_GALLERY_TUS_TAG, "startUploadImage [$tid] loadingQueued")

        ioScope.launch {
            try {
                editorTusUploadSemaphore.withPermit {
                    // The qualified receiver makes the call go to the repository from inside the
                    // withPermit lambda.
                    this@MediaDataRepository.uploadMediaWithStateByTus(
                        localMedia,
                        "https://testing-images.example",
                        false,
                        0
                    )
                }
            } catch (t: Throwable) {
                Log.e(POST_EDITOR_GALLERY_TUS_TAG, "startUploadImage [$tid] failed", t)

                val errorState = MediaWithState.Error(urlUUID, localMedia.localMedia, t)
                uuidsStateFlows[urlUUID]?.value = errorState
            }
        }

        return urlUUID
    }


    /**
     * Straight send image to matrix
     */

    override fun startUploadImageToMatrix(imageDto: ImageDto): UUID {
        // Unlike the TUS starters, this uses no semaphore and sets no Loading state up front; the
        // flow holds Local until uploadMediaWithStateToMatrix sets 2 percent.
        val uri = imageDto.uri
        val urlUUID = UUID.randomUUID()

        val originMime = contentResolver.getType(uri)?: "application/android_parse_error"

        val localMedia = MediaWithState.Local(
            urlUUID,
            LocalMedia(
                uri,
                originMime,
                false,
                imageDto.width,
                imageDto.height,
                0
            )
        )
        uuidsStateFlows[urlUUID] = MutableStateFlow(localMedia)

        ioScope.launch {
            try {
                uploadMediaWithStateToMatrix(
                    localMedia,
                    imageDto
                )
            } catch (t: Throwable) {
                t.printStackTrace()

                val errorState = MediaWithState.Error(urlUUID, localMedia.localMedia, t)
                uuidsStateFlows[urlUUID]?.value = errorState
            }
        }

        return urlUUID
    }

    /**
     * Registers media that is already on Matrix as an Mx state under a new UUID; nothing is
     * uploaded.
     */
    override fun setMxMedia(
        mxcUrl: String,
        width: Int,
        height: Int,
        isVideo: Boolean,
        mimeType: String,
    ): UUID {
        val uuid = UUID.randomUUID()
        val mediaUri = mxcUrl.toUri()
        val localMedia = LocalMedia(mediaUri, mimeType, isVideo, width, height, 0)

        uuidsStateFlows[uuid] = MutableStateFlow(MediaWithState.Mx(uuid, mxcUrl, localMedia))

        return uuid
    }

    /**
     * Publishes Loading with MxHolder's progress, then the Mx state with the returned mxc URL; any
     * exception from the upload reaches the caller's catch.
     */
    private suspend fun  uploadMediaWithStateToMatrix(
        localMedia: MediaWithState.Local,
        imageDto: ImageDto
    ) : MediaWithState.Mx {
        val mediaFlow = uuidsStateFlows[localMedia.uuid] ?: MutableStateFlow<MediaWithState>(
            MediaWithState.Loading(
                uuid = localMedia.uuid,
                localMedia = localMedia.localMedia,
                percent = 1
            )
        ).also {
            uuidsStateFlows[localMedia.uuid] = it
        }

        val loadingState = MediaWithState.Loading(
            uuid = localMedia.uuid,
            localMedia = localMedia.localMedia,
            percent = 2
        )
        mediaFlow.value = loadingState

        // Clamped so that only the final Mx state stands for completion: a callback value of 120
        // shows 99, and -5 shows 0.
        val mxcUrl = MxHolder.uploadFileToMxWithProgress(imageDto) { sendPercent ->
            // each tick only changes percent
            mediaFlow.value = loadingState.copy(
                percent = sendPercent.coerceIn(0, 99)
            )
        }
        Log.d("APP_TAG", "uploadMediaWithStateToMatrix: mxcUrl $mxcUrl")

        val successState = MediaWithState.Mx(
            uuid = localMedia.uuid,
            mxcUrl = mxcUrl,
            localMedia = localMedia.localMedia
        )
        mediaFlow.value = successState

        return successState
    }

    /**
     * Marked as a video, and videoDto.length is carried into the Tus success state through the
     * last argument.
     */
    override fun startUploadVideo(videoDto: VideoDto): UUID {
        val uri = videoDto.videoUri
        val urlUUID = UUID.randomUUID()
        val tid = tusTraceId(urlUUID)

        val originMime = contentResolver.getType(uri)?: "application/android_parse_error"

        val localMedia = MediaWithState.Local(
            urlUUID,
            LocalMedia(
                uri,
                originMime,
                true,
                videoDto.width,
                videoDto.height,
                videoDto.length,
            )
        )
        uuidsStateFlows[urlUUID] = MutableStateFlow(localMedia)

        uuidsStateFlows[urlUUID]?.value = MediaWithState.Loading(
            urlUUID,
            localMedia.localMedia,
            2,
        )
        Log.d(POST_EDITOR_GALLERY_TUS_TAG, "startUploadVideo [$tid] loadingQueued")

        ioScope.launch {
            try {
                editorTusUploadSemaphore.withPermit {
                    uploadMediaWithStateByTus(
                        localMedia,
                        "https://testing-images.example",
                        false,
                        videoDto.length
                    )
                }
            } catch (t: Throwable) {
                t.printStackTrace()

                val errorState = MediaWithState.Error(urlUUID, localMedia.localMedia, t)
                uuidsStateFlows[urlUUID]?.value = errorState
            }
        }

        return urlUUID
    }

    /**
     * An id that parses as a UUID always maps to the same key, so caching the same media again
     * replaces its flow; any other id gets a random key.
     */
    override fun setEditorMediaCache(tusMedia: TusMedia): UUID {
        val uuid = try {
            UUID.fromString(tusMedia.id)
        } catch (t: Throwable) {
            t.printStackTrace()
            UUID.randomUUID()
        }
        val loadedMedia = MediaWithState.Tus(uuid, tusMedia, 0)

        uuidsStateFlows[uuid] = MutableStateFlow(loadedMedia)

        return uuid
    }

    /**
     * Returns only the current value; throws IllegalStateException for a UUID that was never
     * registered.
     */
    override fun getMediaWithState(uuid: UUID): MediaWithState {
        return uuidsStateFlows[uuid]?.value ?: throw IllegalStateException("Logic error: No flow for media with UUID $uuid")
    }

    /**
     * Returns the live MutableStateFlow as a read-only Flow; throws IllegalStateException for an
     * unknown UUID.
     */
    override fun getMediaWithStateFlow(uuid: UUID): Flow<MediaWithState> {
        return uuidsStateFlows[uuid] ?: throw IllegalStateException("Logic error: No flow for media with UUID $uuid")
    }


    /**
     * Returns a file URI for the copy in cacheDir, or the source itself when it already lies
     * there.
     */
    override fun saveCapturedImage(capturedUri: Uri): Uri {
        val copiedFile = copyFileToScopedStorage(capturedUri)
        return copiedFile.toUri()
    }

    companion object {
        private const val POST_EDITOR_GALLERY_TUS_TAG = "PostEditorGalleryUpload"

        /**
         * For example, "123e4567-e89b-12d3-a456-426614174000" gives "123e4567".
         */
        private fun tusTraceId(uuid: UUID): String = uuid.toString().take(8)

        /**
         * Reads OpenableColumns.DISPLAY_NAME from the first row. It returns "" when the query
         * yields no cursor, no row or no name.
         */
        fun getFileName(contentResolver: ContentResolver, fileUri: Uri): String {
            var fileName: String = ""

            // A null projection asks the provider for all its columns.
            val returnCursor: Cursor? = contentResolver.query(fileUri, null, null, null, null)
            if (returnCursor != null) {
                val nameIndex: Int = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // getColumnIndex returns -1 when the provider has no display-name column, and then
                // no row is read.
                if (nameIndex >= 0 && returnCursor.moveToFirst())
                    fileName = returnCursor.getString(nameIndex) ?: ""
                returnCursor.close()
            }

            return fileName
        }
    }
}

/*
 * Uploads a local image, given either as a content URI or as a File, to the Matrix media
 * repository through the session's authenticated HTTP client, and returns the content URI parsed
 * from the JSON reply. The URI entry point first copies the content into a temporary file, then
 * hands it to the File upload and deletes it afterwards. The request body streams the file in
 * chunks of up to 8192 bytes and reports a percentage after each chunk. awaitResponse bridges the
 * asynchronous OkHttp call into a coroutine, and cancelling the coroutine cancels the call.
 */
package com.alvetec.ui.chats.mx

import android.content.Context
import android.net.Uri
import com.alvetec.ui.chats.mx.classes.MxContentUploadResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import okio.source
import org.matrix.android.sdk.api.session.Session

/**
 * If the copy fails, the partly written temp file is deleted before the exception is rethrown, so
 * a file is returned only after a complete copy, and the caller must delete it.
 */
private suspend fun copyUriToTempFile(context: Context, uri: Uri): File = withContext(Dispatchers.IO) {
    val inputStream = context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException("Cannot open input stream for URI: $uri")
    inputStream.use { input ->
        val tempFile = File.createTempFile("matrix_upload", null)
        try {
            tempFile.outputStream().use { output ->
                input.copyTo(output)
            }
        } catch (e: Throwable) {
            tempFile.delete()
            throw e
        }
        tempFile
    }
}

suspend fun uploadImageToMatrixByUriWithProgress(
    session: Session,
    context: Context,
    uri: Uri,
    filename: String? = null,
    mimeType: String? = null,
    onProgress: (Int) -> Unit
): String {
    val tempFile = copyUriToTempFile(context, uri)
    val fileSize = tempFile.length()

    // The finally block deletes the temp file after success, failure or cancellation alike.
    try {
        return uploadImageToMatrixWithProgress(session, tempFile, filename, mimeType, onProgress)
    } finally {
        tempFile.delete()
    }
}

suspend fun uploadImageToMatrixWithProgress(
    session: Session,
    file: File,
    filename: String? = null,
    mimeType: String? = null,
    onProgress: (Int) -> Unit
): String {
    val httpClient: OkHttpClient = session.authenticatedOkHttpClient
    val uploadUrl = session.contentUrlResolver().uploadUrl
    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val jsonAdapter = moshi.adapter(MxContentUploadResponse::class.java)
    val totalBytes = file.length()

    val requestBody = object : RequestBody() {
        // A null mimeType is sent as image/jpeg.
        override fun contentType() = (mimeType ?: "image/jpeg").toMediaTypeOrNull()
        // The declared length is read from the file before the body is written, so the file must
        // not change size while the upload runs.
        override fun contentLength() = totalBytes

        override fun writeTo(sink: BufferedSink) {
            var uploaded = 0L
            file.source().use { source ->
                val buffer = Buffer()
                while (true) {
                    val read = source.read(buffer, 8192L)
                    if (read == -1L) break
                    uploaded += read
                    sink.write(buffer, read)
                    // Example: with totalBytes 20000, the first 8192-byte chunk reports 40, and
                    // the last chunk reports 100. An empty file reads -1 at once, so no progress
                    // is reported and no division by zero happens.
                    val progress = (uploaded.toDouble() / totalBytes * 100).toInt().coerceIn(0, 100)
                    onProgress(progress)
                }
            }
        }
    }

    // A filename query parameter is added only when filename is non-null. A URL that fails to
    // parse raises RuntimeException.
    val uploadUrlWithParams = uploadUrl.toHttpUrlOrNull()?.newBuilder()?.apply {
        filename?.let { addQueryParameter("filename", it) }
    }?.build()
        ?: throw RuntimeException("Invalid upload URL")

    val request = Request.Builder()
        .url(uploadUrlWithParams)
        .post(requestBody)
        .build()

    return withContext(Dispatchers.IO) {
        // use closes the response on every path, including the IOExceptions thrown for a non-2xx
        // status, a missing body or a reply without contentUri.
        httpClient.newCall(request).awaitResponse().use { response ->
            if (!response.isSuccessful) throw IOException("Failed to upload file: ${response.code}")
            val bodySource = response.body?.source() ?: throw IOException("Empty response body")
            val responseJson = jsonAdapter.fromJson(bodySource)
            responseJson?.contentUri ?: throw IOException("Failed to parse upload response")
        }
    }
}

/**
 * Resumes with the Response for any HTTP status and fails only on an OkHttp IOException. The
 * caller must close the returned response.
 */
suspend fun Call.awaitResponse(): Response = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        override fun onResponse(call: Call, response: Response) {
            cont.resume(response)
        }

        override fun onFailure(call: Call, e: IOException) {
            cont.resumeWithException(e)
        }
    })
}

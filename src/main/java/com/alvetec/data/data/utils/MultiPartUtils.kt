/*
 * Turns a content Uri into an OkHttp multipart form part by resolving it to a file path, looking
 * up a MIME type from the path's extension and using the file as the part body.
 */
package com.alvetec.data.data.utils

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

object MultiPartUtils {

    fun prepareFilePart(con: Context, partName: String, fileUri: Uri): MultipartBody.Part? {
        val filePath = DocumentHelper.getPath(con, fileUri)
        // A null or empty path yields null rather than a part.
        return if (filePath != null && filePath.isNotEmpty()) {

            val file = File(filePath)
            // This lookup uses the platform MimeTypeMap, not the extension helpers; an unknown
            // extension makes the whole method return null.
            val type = getMimeType(filePath) ?: return null

            val requestFile = file.asRequestBody(type.toMediaTypeOrNull())
            MultipartBody.Part.createFormData(partName, file.name, requestFile)
        } else {
            null
        }
    }

    private fun getMimeType(url: String): String? {
        // With no dot the extension is empty.
        val extension = url.substringAfterLast(".", "")
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }

}

/*
 * Describes a local media item by Uri, MIME type, width, height and video length, defaulting to
 * zero.
 */
package com.alvetec.domain

import android.net.Uri

data class LocalMedia(
    val url: Uri,
    val mimeType: String,
    val isVideo: Boolean,
    val width: Int,
    val height: Int,
    val videoLengthSeconds: Int = 0
)

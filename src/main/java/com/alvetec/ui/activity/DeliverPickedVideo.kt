/*
 * Hands one picked video URI to the pick processor; opened must be SingleVideo, and a length limit
 * of zero or less becomes null.
 */
package com.alvetec.ui.activity

import android.net.Uri

suspend fun MainActivity.deliverPickedVideo(uri: Uri, opened: MainActivity.PendingVisualPick) {
    visualMediaPickProcessor.deliverVideos(
        listOf(uri),
        resultCode = (opened as MainActivity.PendingVisualPick.SingleVideo).resultCode,
        maxVideoLengthSeconds = opened.maxVideoLengthSeconds.takeIf { it > 0 },
    )
}

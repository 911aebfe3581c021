/*
 * Forwards the capped image URIs and the pending pick's result code to the media processor's image
 * delivery.
 */
package com.alvetec.ui.activity

import android.net.Uri

internal suspend fun MainActivity.deliverOpenedImages(
    capped: List<Uri>,
    p: MainActivity.PendingVisualPick.MultiImage,
) {
    visualMediaPickProcessor.deliverImages(capped, p.resultCode, false)
}

package com.alvetec.ui.activity

import android.net.Uri

/**
 * opened must be SingleImage, or the cast throws ClassCastException.
 */
suspend fun MainActivity.deliverOpenedImage(uri: Uri, opened: MainActivity.PendingVisualPick) {
    visualMediaPickProcessor.deliverImages(
        listOf(uri),
        componentAutomationResultCode = (opened as MainActivity.PendingVisualPick.SingleImage).resultCode,
        allowImageCorrection = true,
    )
}

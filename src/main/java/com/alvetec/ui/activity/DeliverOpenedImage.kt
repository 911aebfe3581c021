/*
 * Hands one opened image URI to the pick processor; opened must be SingleImage or the cast throws.
 */
package com.alvetec.ui.activity

import android.net.Uri

suspend fun MainActivity.deliverOpenedImage(uri: Uri, opened: MainActivity.PendingVisualPick) {
    visualMediaPickProcessor.deliverImages(
        listOf(uri),
        resultCode = (opened as MainActivity.PendingVisualPick.SingleImage).resultCode,
        single = true,
    )
}

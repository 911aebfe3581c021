/*
 * Forwards the capped video URIs and the pending pick's result code for delivery. A length limit
 * of zero or less is passed as null.
 */
package com.alvetec.ui.activity

import android.net.Uri

internal suspend fun MainActivity.deliverOpenedVideos(
    capped: List<Uri>,
    p: MainActivity.PendingVisualPick.MultiVideo,
) {
    visualMediaPickProcessor.deliverVideos(
        capped,
        p.resultCode,
        p.maxVideoLengthSeconds.takeIf { it > 0 },
    )
}

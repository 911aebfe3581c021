/*
 * Tracks one edited image; its cropped URI and server media can change after creation.
 */
package com.alvetec.ui.fragment.redesign.logbook.edit.cover

import android.net.Uri
import com.alvetec.domain.domain.model.media.TusMedia

data class ImageEditingItem(
    val id: String?,
    val originalImageUri: Uri?,
    var croppedImageUri: Uri?,
    var serverMedia: TusMedia?
)

/*
 * Groupie row for editing one logbook image. The crop and delete icons each pass this item back to
 * their callback, and the preview shows the first image source that is set.
 */
package com.alvetec.ui.adapter.redesign.logbook

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ILogbookImageEditBinding
import com.alvetec.ui.fragment.redesign.logbook.edit.cover.ImageEditingItem
import com.alvetec.ui.utils.extensions.setImage
import com.xwray.groupie.viewbinding.BindableItem

/**
 * As a data class, its equality and hash cover the image and both callback lambdas, so lambdas
 * that differ make otherwise identical items unequal.
 */
data class LogbookImageEditItem(
    val image: ImageEditingItem,
    val onCropClick: (LogbookImageEditItem) -> Unit,
    val onDeleteClick: (LogbookImageEditItem) -> Unit
) : BindableItem<ILogbookImageEditBinding>() {

    override fun bind(viewBinding: ILogbookImageEditBinding, position: Int) {
        viewBinding.ivEdit.setOnClickListener {
            onCropClick.invoke(this)
        }
        viewBinding.ivDelete.setOnClickListener {
            onDeleteClick.invoke(this)
        }

        // Prefer the cropped image, then the uploaded server media, then the original local image
        image.croppedImageUri?.let {
            viewBinding.ivImage.setImageURI(it)
            // Returning here skips the lower sources. If all three are null, nothing is set, so a
            // recycled view keeps its previous image.
            return
        }

        image.serverMedia?.let {
            viewBinding.ivImage.setImage(it.fullMediumUrl)
            return
        }

        image.originalImageUri?.let {
            viewBinding.ivImage.setImageURI(it)
        }
    }

    override fun getLayout(): Int = R.layout.i_logbook_image_edit

    override fun initializeViewBinding(view: View): ILogbookImageEditBinding {
        return ILogbookImageEditBinding.bind(view)
    }
}

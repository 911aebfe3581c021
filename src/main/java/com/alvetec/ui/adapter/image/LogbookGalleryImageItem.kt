/*
 * Groupie list item that shows one TusMedia as a gallery thumbnail. The image view gets the
 * media's default thumbnail, and a tap anywhere on the item calls the given callback.
 */
package com.alvetec.ui.adapter.image

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IRedesignLogbookGalleryImageBinding
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.ui.utils.extensions.setImage
import com.xwray.groupie.viewbinding.BindableItem

data class LogbookGalleryImageItem(
    val media: TusMedia,
    val onClickListener: () -> Unit,
) : BindableItem<IRedesignLogbookGalleryImageBinding>() {

    override fun bind(viewBinding: IRedesignLogbookGalleryImageBinding, position: Int) = viewBinding.run {
        // The listener is on root, so taps on the item's padding or margins count as well as taps
        // on the image.
        root.setOnClickListener { onClickListener() }

        image.setImage(media.defaultThumbnail())
    }

    override fun getLayout(): Int = R.layout.i_redesign_logbook_gallery_image

    override fun initializeViewBinding(view: View): IRedesignLogbookGalleryImageBinding = IRedesignLogbookGalleryImageBinding.bind(view)
}

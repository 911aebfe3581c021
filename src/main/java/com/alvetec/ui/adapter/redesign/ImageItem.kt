/*
 * Groupie list item that shows one TusMedia in the image view of its layout. The loading is left
 * to the setImage extension, which runs again each time a recycled view is bound.
 */
package com.alvetec.ui.adapter.redesign

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IImage1Binding
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.ui.utils.extensions.setImage
import com.xwray.groupie.viewbinding.BindableItem

class ImageItem(val image: TusMedia) : BindableItem<IImage1Binding>() {

    override fun bind(viewBinding: IImage1Binding, position: Int) {
        viewBinding.image.setImage(image)
    }

    override fun initializeViewBinding(view: View) = IImage1Binding.bind(view)
    override fun getLayout() = R.layout.i_image_1
}

/*
 * Groupie list row that shows up to three media images side by side, each with its own click
 * callback; the first slot is always filled, while the second and third hide when their media is
 * null.
 */
package com.alvetec.ui.adapter.image

import android.view.View
import androidx.core.view.isInvisible
import com.alvetec.R
import com.alvetec.databinding.IImages3RowBinding
import com.alvetec.domain.models.MotoMedia
import com.alvetec.ui.utils.extensions.setImageMotoMedia
import com.xwray.groupie.viewbinding.BindableItem

data class Image3RowItem(
    val media1: MotoMedia,
    val onMedia1Click: () -> Unit,
    val media2: MotoMedia?,
    val onMedia2Click: (() -> Unit)?,
    val media3: MotoMedia?,
    val onMedia3Click: (() -> Unit)?,
) : BindableItem<IImages3RowBinding>() {

    override fun initializeViewBinding(view: View): IImages3RowBinding = IImages3RowBinding.bind(view)
    override fun bind(viewBinding: IImages3RowBinding, position: Int) = viewBinding.run {
        img1.setImageMotoMedia(media1)
        img1.setOnClickListener { onMedia1Click() }

        // isInvisible keeps the empty slot's space in the row, and a null callback makes the tap
        // do nothing.
        img2.isInvisible = media2 == null
        img2.setImageMotoMedia(media2)
        img2.setOnClickListener { onMedia2Click?.invoke() }

        img3.isInvisible = media3 == null
        img3.setImageMotoMedia(media3)
        img3.setOnClickListener { onMedia3Click?.invoke() }
    }

    override fun getLayout(): Int = R.layout.i_images_3_row
}

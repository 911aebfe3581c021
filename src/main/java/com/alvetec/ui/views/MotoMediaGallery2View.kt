/*
 * Fills the two tiles of its layout with two MotoMedia items. A tap on either tile reports the
 * whole two-item list plus the tapped position, so the receiver can open the gallery at that item.
 */
package com.alvetec.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.view.get

import com.alvetec.R
import com.alvetec.databinding.VMotoMediaGallery2Binding
import com.alvetec.domain.models.MotoMedia

class MotoMediaGallery2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: VMotoMediaGallery2Binding

    init {
        inflate(context, R.layout.v_moto_media_gallery_2, this)
        // Binds to the first child added by the inflate call above, so the layout's root has to
        // end up at index 0.
        binding = VMotoMediaGallery2Binding.bind(this[0])
    }

    /**
     * The listener is read when a click happens, not when setMedia runs, so it may be set before
     * or after setMedia.
     */
    private var clickListener: MotoMediaGalleryView.MediaClickListener? = null

    fun setMediaClickListener(newListener: MotoMediaGalleryView.MediaClickListener){
        clickListener = newListener
    }

    fun setMedia(media: MotoMedia, media2: MotoMedia){
        // Both handlers share this one list, and only the index tells them apart: tapping the
        // second tile calls onMotoMediaClick(allMedia, 1).
        val allMedia = listOf(media, media2)

        binding.motoMedia1.setMedia(media)
        binding.motoMedia1.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(allMedia, 0)
        }

        binding.motoMedia2.setMedia(media2)
        binding.motoMedia2.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(allMedia, 1)
        }
    }

}

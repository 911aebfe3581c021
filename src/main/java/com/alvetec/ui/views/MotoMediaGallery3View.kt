/*
 * Fills the three tiles of its layout with three MotoMedia items and reports taps to a
 * MotoMediaGalleryView.MediaClickListener. Each tile's handler passes the same three-item list
 * together with that tile's position in it.
 */
package com.alvetec.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.view.get

import com.alvetec.R
import com.alvetec.databinding.VMotoMediaGallery3Binding
import com.alvetec.domain.models.MotoMedia

class MotoMediaGallery3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: VMotoMediaGallery3Binding

    init {
        inflate(context, R.layout.v_moto_media_gallery_3, this)
        // this[0] is the root view that inflate just attached, and the binding's motoMedia fields
        // are looked up under it.
        binding = VMotoMediaGallery3Binding.bind(this[0])
    }

    /**
     * Stays null until setMediaClickListener is called; until then, taps on the tiles are ignored.
     */
    private var clickListener: MotoMediaGalleryView.MediaClickListener? = null

    fun setMediaClickListener(newListener: MotoMediaGalleryView.MediaClickListener){
        clickListener = newListener
    }

    fun setMedia(media: MotoMedia, media2: MotoMedia, media3: MotoMedia){
        // The order in this list matches the tile numbering, so the index sent for each tile
        // points back at the media shown in it. For example, tapping motoMedia3 sends index 2, and
        // allMedia[2] is media3.
        val allMedia = listOf(media, media2, media3)
        binding.motoMedia1.setMedia(media)
        binding.motoMedia1.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(allMedia, 0)
        }

        binding.motoMedia2.setMedia(media2)
        binding.motoMedia2.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(allMedia, 1)
        }

        binding.motoMedia3.setMedia(media3)
        binding.motoMedia3.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(allMedia, 2)
        }
    }

}

/*
 * Fills the four tiles of its layout with four MotoMedia items. Each tile's click handler reports
 * the shared four-item list and that tile's zero-based position to the registered
 * MotoMediaGalleryView.MediaClickListener, which is read at tap time.
 */
package com.alvetec.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.view.get

import com.alvetec.R
import com.alvetec.databinding.VMotoMediaGallery4Binding
import com.alvetec.domain.models.MotoMedia

class MotoMediaGallery4View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: VMotoMediaGallery4Binding

    init {
        inflate(context, R.layout.v_moto_media_gallery_4, this)
        // The binding is taken from the first child, which the inflate call just added to this
        // frame.
        binding = VMotoMediaGallery4Binding.bind(this[0])
    }

    /**
     * Replacing the listener takes effect for all four tiles at once, since every handler reads
     * this field when it runs.
     */
    private var clickListener: MotoMediaGalleryView.MediaClickListener? = null

    fun setMediaClickListener(newListener: MotoMediaGalleryView.MediaClickListener){
        clickListener = newListener
    }

    fun setMedia(media: MotoMedia, media2: MotoMedia, media3: MotoMedia, media4: MotoMedia){
        // Tile n (counting from 1) reports index n − 1 into this list. For example, motoMedia4
        // sends 3, and allMedia[3] is media4. Each call to setMedia builds a new list and replaces
        // all four handlers.
        val allMedia = listOf(media, media2, media3, media4)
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

        binding.motoMedia4.setMedia(media4)
        binding.motoMedia4.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(allMedia, 3)
        }
    }

}

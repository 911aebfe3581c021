/*
 * Fills the five tiles of its layout with five MotoMedia items and forwards taps to a
 * MotoMediaGalleryView.MediaClickListener. The same five-item list goes with every tap, together
 * with the tapped tile's position, so the receiver can page through all five items starting from
 * the one tapped.
 */
package com.alvetec.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.view.get

import com.alvetec.R
import com.alvetec.databinding.VMotoMediaGallery5Binding
import com.alvetec.domain.models.MotoMedia

class MotoMediaGallery5View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: VMotoMediaGallery5Binding

    init {
        inflate(context, R.layout.v_moto_media_gallery_5, this)
        // The binding is bound to this[0], the layout root attached by inflate, so the layout has
        // to be inflated before this line.
        binding = VMotoMediaGallery5Binding.bind(this[0])
    }

    /**
     * Null until setMediaClickListener is called; taps made before that are dropped by the
     * null-safe call in each handler.
     */
    private var clickListener: MotoMediaGalleryView.MediaClickListener? = null

    fun setMediaClickListener(newListener: MotoMediaGalleryView.MediaClickListener){
        clickListener = newListener
    }

    fun setMedia(media: MotoMedia, media2: MotoMedia, media3: MotoMedia, media4: MotoMedia, media5: MotoMedia){
        // The list is built once per setMedia call and captured by all five handlers, so they all
        // report the same list. For example, tapping motoMedia5 sends (allMedia, 4), where
        // allMedia[4] is media5. A later call to setMedia swaps in a new list and new handlers.
        val allMedia = listOf(media, media2, media3, media4, media5)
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

        binding.motoMedia5.setMedia(media5)
        binding.motoMedia5.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(allMedia, 4)
        }
    }

}

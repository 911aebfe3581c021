/*
 * Shows a single MotoMedia tile from its own layout and reports a tap to a
 * MotoMediaGalleryView.MediaClickListener as a one-item list with index 0.
 */
package com.alvetec.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.view.get

import com.alvetec.R
import com.alvetec.databinding.VMotoMediaGallery1Binding
import com.alvetec.domain.models.MotoMedia

class MotoMediaGallery1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: VMotoMediaGallery1Binding

    init {
        inflate(context, R.layout.v_moto_media_gallery_1, this)
        // inflate attaches the layout to this frame, and this[0] is the first child, which is the
        // view the binding is bound to.
        binding = VMotoMediaGallery1Binding.bind(this[0])
    }

    /**
     * A tap before any listener is set does nothing, because the handler uses a null-safe call.
     */
    private var clickListener: MotoMediaGalleryView.MediaClickListener? = null

    fun setMediaClickListener(newListener: MotoMediaGalleryView.MediaClickListener){
        clickListener = newListener
    }

    /**
     * Calling this again replaces the shown media and the tile's click handler, so only the latest
     * media is reported.
     */
    fun setMedia(media: MotoMedia){
        binding.motoMedia1.setMedia(media)

        binding.motoMedia1.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(listOf(media), 0)
        }
    }

}

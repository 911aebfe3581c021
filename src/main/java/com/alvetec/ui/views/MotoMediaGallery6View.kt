/*
 * Shows six media items in a fixed grid and reports taps to one shared listener. setMedia fills
 * each tile and wires its click to pass the whole list plus that tile's index. The listener is
 * read at click time, so it can be set before or after setMedia. When the list holds more than six
 * items, an overlay on the sixth tile shows the surplus and opens index 5.
 */
package com.alvetec.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.get
import com.alvetec.R
import com.alvetec.databinding.VMotoMediaGallery6Binding
import com.alvetec.domain.models.MotoMedia

class MotoMediaGallery6View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
) {
    val binding: VMotoMediaGallery6Binding

    private var clickListener: MotoMediaGalleryView.MediaClickListener? = null

    init {
        inflate(getContext(), R.layout.v_moto_media_gallery_6, this)
        // inflate attaches the layout under this view, so the layout's root is child 0, and the
        // binding is made from that child.
        binding = VMotoMediaGallery6Binding.bind(this[0])
    }

    fun setMediaClickListener(newListener: MotoMediaGalleryView.MediaClickListener) {
        this.clickListener = newListener
    }

    fun setMedia(
        media: MotoMedia,
        media2: MotoMedia,
        media3: MotoMedia,
        media4: MotoMedia,
        media5: MotoMedia,
        media6: MotoMedia,
        allMedia: List<MotoMedia>
    ) {
        binding.motoMedia1.setMedia(media)
        // Tiles map to indices 0 to 5 in order, and the full list is passed so the listener can
        // reach items beyond the sixth.
        binding.motoMedia1.setOnMediaClickListener { this.clickListener?.onMotoMediaClick(allMedia, 0) }
        binding.motoMedia2.setMedia(media2)
        binding.motoMedia2.setOnMediaClickListener { this.clickListener?.onMotoMediaClick(allMedia, 1) }
        binding.motoMedia3.setMedia(media3)
        binding.motoMedia3.setOnMediaClickListener { this.clickListener?.onMotoMediaClick(allMedia, 2) }
        binding.motoMedia4.setMedia(media4)
        binding.motoMedia4.setOnMediaClickListener { this.clickListener?.onMotoMediaClick(allMedia, 3) }
        binding.motoMedia5.setMedia(media5)
        binding.motoMedia5.setOnMediaClickListener { this.clickListener?.onMotoMediaClick(allMedia, 4) }
        binding.motoMedia6.setMedia(media6)
        binding.motoMedia6.setOnMediaClickListener { this.clickListener?.onMotoMediaClick(allMedia, 5) }
        // Overlay on the sixth tile showing how many items are not displayed
        val moreCount: Int = allMedia.size - 6
        // For example, 9 items give moreCount 3, so the overlay is shown with "+3". With six or
        // fewer items it is GONE, and the text is still set but not seen.
        binding.moreContainer.visibility = if (moreCount > 0) VISIBLE else GONE
        binding.tvMoreCount.text = "+$moreCount"
        binding.moreContainer.setOnClickListener(View.OnClickListener { this.clickListener?.onMotoMediaClick(allMedia, 5) })
    }
}

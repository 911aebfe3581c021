/*
 * Shows a list of MotoMedia items as a tiled gallery inside this FrameLayout, swapping in one of
 * six prebuilt layouts chosen by how many items there are. setMedia and setImageUrl both pick the
 * layout from the list size and hand off to a private filler; setImageUrl first turns each URL
 * into an image item. Each filler calls inflateNewLayout, binds the fresh layout root found at
 * child 0, loads one item per tile and wires each tile to report the full list and its own index
 * through the shared clickListener. Lists longer than six reuse the six-tile layout and show a
 * "+N" overlay on the last tile.
 */
package com.alvetec.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.get
import com.alvetec.R
import com.alvetec.databinding.VMotoMediaGallery1Binding
import com.alvetec.databinding.VMotoMediaGallery2Binding
import com.alvetec.databinding.VMotoMediaGallery3Binding
import com.alvetec.databinding.VMotoMediaGallery4Binding
import com.alvetec.databinding.VMotoMediaGallery5Binding
import com.alvetec.databinding.VMotoMediaGallery6Binding
import com.alvetec.domain.models.MotoMedia

class MotoMediaGalleryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Shared by every tile handler and read only at the moment of a tap, so a listener set after
     * setMedia still receives clicks; while it is null, taps do nothing.
     */
    private var clickListener: MediaClickListener? = null

    /**
     * Callbacks a host implements to react to taps on the gallery.
     */
    interface MediaClickListener {
        fun onMoreClick()

        /**
         * Receives the whole list that was set, not only the items on visible tiles, plus the
         * zero-based index of the tapped item within that list.
         */
        fun onMotoMediaClick(allMedia: List<MotoMedia>, position: Int)
    }

    init {
        // Single-media layout is shown until media is set
        inflate(context, R.layout.v_moto_media_gallery_1, this)
        // inflate attaches the layout's root as this view's only child, which is why get(0)
        // reaches it.
        VMotoMediaGallery1Binding.bind(get(0))
    }

    /**
     * Replaces any earlier listener, and it also applies to tiles already shown because their
     * handlers read the field on each tap.
     */
    fun setMediaClickListener(newListener: MediaClickListener) {
        clickListener = newListener
    }

    fun setMedia(medias: List<MotoMedia>) {
        // An empty list changes nothing, leaving whatever layout and media were shown before.
        // Counts 1 to 6 pick the layout with that many tiles; 7 or more use the six-tile overflow
        // variant.
        when (medias.size) {
            0 -> {}
            1 -> setMedia1(medias[0])
            2 -> setMedia2(medias)
            3 -> setMedia3(medias)
            4 -> setMedia4(medias)
            5 -> setMedia5(medias)
            6 -> setMedia6(medias)
            else -> setMedia6More(medias)
        }
    }

    fun setImageUrl(mediaUrls: List<String>) {
        // Same size dispatch as setMedia, after wrapping each URL as an image item; for example,
        // three URLs become three image items in the three-tile layout.
        when (mediaUrls.size) {
            0 -> {}
            1 -> setMedia1(MotoMedia.Image.fromUrl(mediaUrls[0]))
            2 -> setMedia2(mediaUrls.map<String, MotoMedia> { MotoMedia.Image.fromUrl(it) })
            3 -> setMedia3(mediaUrls.map<String, MotoMedia> { MotoMedia.Image.fromUrl(it) })
            4 -> setMedia4(mediaUrls.map<String, MotoMedia> { MotoMedia.Image.fromUrl(it) })
            5 -> setMedia5(mediaUrls.map<String, MotoMedia> { MotoMedia.Image.fromUrl(it) })
            6 -> setMedia6(mediaUrls.map<String, MotoMedia> { MotoMedia.Image.fromUrl(it) })
            else -> setMedia6More(mediaUrls.map<String, MotoMedia> { MotoMedia.Image.fromUrl(it) })
        }
    }

    private fun setMedia1(media: MotoMedia) {
        // Rebuilds the view even when the one-tile layout from init is already showing, so earlier
        // media and click handlers are discarded.
        inflateNewLayout(R.layout.v_moto_media_gallery_1)
        val binding: VMotoMediaGallery1Binding = VMotoMediaGallery1Binding.bind(get(0))
        binding.motoMedia1.setMedia(media)
        binding.motoMedia1.setOnMediaClickListener {
            // Wraps the single item in a new one-element list so the callback has the same shape
            // as in the multi-tile cases.
            clickListener?.onMotoMediaClick(
                listOf(media),
                0
            )
        }
    }

    private fun setMedia2(medias: List<MotoMedia>) {
        inflateNewLayout(R.layout.v_moto_media_gallery_2)
        val binding: VMotoMediaGallery2Binding = VMotoMediaGallery2Binding.bind(get(0))
        // Tile names in the binding are one-based but list indexes are zero-based: motoMedia1
        // holds medias[0] and reports position 0.
        binding.motoMedia1.setMedia(medias.get(0))
        binding.motoMedia1.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(
                medias,
                0
            )
        }
        binding.motoMedia2.setMedia(medias.get(1))
        binding.motoMedia2.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(
                medias,
                1
            )
        }
    }

    private fun setMedia3(medias: List<MotoMedia>) {
        inflateNewLayout(R.layout.v_moto_media_gallery_3)
        // Binding must follow inflateNewLayout so get(0) is the three-tile root; binding a
        // different layout type to it would not find the expected tiles.
        val binding: VMotoMediaGallery3Binding = VMotoMediaGallery3Binding.bind(get(0))
        binding.motoMedia1.setMedia(medias.get(0))
        binding.motoMedia1.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(
                medias,
                0
            )
        }
        binding.motoMedia2.setMedia(medias.get(1))
        binding.motoMedia2.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(
                medias,
                1
            )
        }
        binding.motoMedia3.setMedia(medias.get(2))
        binding.motoMedia3.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(
                medias,
                2
            )
        }
    }

    private fun setMedia4(medias: List<MotoMedia>) {
        // Each tile's lambda captures the same medias list, so all four handlers report positions
        // into one shared list.
        inflateNewLayout(R.layout.v_moto_media_gallery_4)
        val binding: VMotoMediaGallery4Binding = VMotoMediaGallery4Binding.bind(get(0))
        binding.motoMedia1.setMedia(medias.get(0))
        binding.motoMedia1.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(
                medias,
                0
            )
        }
        binding.motoMedia2.setMedia(medias.get(1))
        binding.motoMedia2.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(
                medias,
                1
            )
        }
        binding.motoMedia3.setMedia(medias.get(2))
        binding.motoMedia3.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(
                medias,
                2
            )
        }
        binding.motoMedia4.setMedia(medias.get(3))
        binding.motoMedia4.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(
                medias,
                3
            )
        }
    }

    private fun setMedia5(medias: List<MotoMedia>) {
        // Five items map one-to-one onto tiles motoMedia1 to motoMedia5 with positions 0 to 4.
        inflateNewLayout(R.layout.v_moto_media_gallery_5)
        val binding: VMotoMediaGallery5Binding = VMotoMediaGallery5Binding.bind(get(0))
        binding.motoMedia1.setMedia(medias.get(0))
        binding.motoMedia1.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(
                medias,
                0
            )
        }
        binding.motoMedia2.setMedia(medias.get(1))
        binding.motoMedia2.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(
                medias,
                1
            )
        }
        binding.motoMedia3.setMedia(medias.get(2))
        binding.motoMedia3.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(
                medias,
                2
            )
        }
        binding.motoMedia4.setMedia(medias.get(3))
        binding.motoMedia4.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(
                medias,
                3
            )
        }
        binding.motoMedia5.setMedia(medias.get(4))
        binding.motoMedia5.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(
                medias,
                4
            )
        }
    }

    private fun setMedia6(medias: List<MotoMedia>) {
        // Shares its layout with setMedia6More, so the overflow container that layout contains has
        // to be turned off here.
        inflateNewLayout(R.layout.v_moto_media_gallery_6)
        val binding: VMotoMediaGallery6Binding = VMotoMediaGallery6Binding.bind(get(0))
        binding.motoMedia1.setMedia(medias.get(0))
        binding.motoMedia1.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(
                medias,
                0
            )
        }
        binding.motoMedia2.setMedia(medias.get(1))
        binding.motoMedia2.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(
                medias,
                1
            )
        }
        binding.motoMedia3.setMedia(medias.get(2))
        binding.motoMedia3.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(
                medias,
                2
            )
        }
        binding.motoMedia4.setMedia(medias.get(3))
        binding.motoMedia4.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(
                medias,
                3
            )
        }
        binding.motoMedia5.setMedia(medias.get(4))
        binding.motoMedia5.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(
                medias,
                4
            )
        }
        binding.motoMedia6.setMedia(medias.get(5))
        binding.motoMedia6.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(
                medias,
                5
            )
        }
        // Hides the "+N" overlay, since exactly six items leave nothing undisplayed.
        binding.moreContainer.visibility = View.GONE
    }

    private fun setMedia6More(medias: List<MotoMedia>) {
        // Reached for seven or more items; only the first six are drawn, and the rest stay
        // reachable through the list passed to the listener.
        inflateNewLayout(R.layout.v_moto_media_gallery_6)
        val binding: VMotoMediaGallery6Binding = VMotoMediaGallery6Binding.bind(get(0))
        binding.motoMedia1.setMedia(medias.get(0))
        binding.motoMedia1.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(
                medias,
                0
            )
        }
        binding.motoMedia2.setMedia(medias.get(1))
        binding.motoMedia2.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(
                medias,
                1
            )
        }
        binding.motoMedia3.setMedia(medias.get(2))
        binding.motoMedia3.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(
                medias,
                2
            )
        }
        binding.motoMedia4.setMedia(medias.get(3))
        binding.motoMedia4.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(
                medias,
                3
            )
        }
        binding.motoMedia5.setMedia(medias.get(4))
        binding.motoMedia5.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(
                medias,
                4
            )
        }
        binding.motoMedia6.setMedia(medias.get(5))
        binding.motoMedia6.setOnMediaClickListener {
            clickListener?.onMotoMediaClick(
                medias,
                5
            )
        }
        // Made visible explicitly because setMedia6 hides this same container for the exact-six
        // case.
        val moreContainer: FrameLayout = binding.moreContainer
        moreContainer.visibility = View.VISIBLE
        // Overlay on the sixth tile shows how many media are not displayed
        binding.tvMoreCount.setText("+" + (medias.size - 6))
        // Tapping the overlay reports position 5, the same as the sixth tile beneath it; for
        // example, nine items show "+3" (9 - 6) and a tap yields position 5 of the nine-item list.
        binding.moreContainer.setOnClickListener(View.OnClickListener {
            clickListener?.onMotoMediaClick(
                medias,
                5
            )
        })
    }

    /**
     * Clearing the children first is required: every filler binds get(0), which would otherwise
     * still return the previous layout root rather than the newly inflated one added after it.
     */
    private fun inflateNewLayout(layId: Int) {
        removeAllViews()
        inflate(context, layId, this)
    }
}

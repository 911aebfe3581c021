/*
 * Shows a media thumbnail inside a frame by inflating a layout once in init and binding to its
 * single child. Each setter then toggles the play and YouTube-logo overlays according to the media
 * variant and loads the preview image, or an error drawable when there is none. setMedia and
 * setShortVideo store the media so the click listener reports the latest value. setImageUrl only
 * hides the overlays and loads the URL, leaving the stored media unchanged.
 */
package com.alvetec.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.get
import com.alvetec.R
import com.alvetec.databinding.VMotoMediaBinding
import com.alvetec.domain.models.MotoMedia
import com.alvetec.ui.utils.extensions.setImage

class MotoMediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: VMotoMediaBinding
    /**
     * Last media passed to setMedia or setShortVideo; while it is null, clicks are ignored.
     */
    private var mMedia: MotoMedia? = null

    init {
        inflate(context, R.layout.v_moto_media, this)
        // bind on this[0] depends on inflate having just added the layout as the frame's first
        // child.
        binding = VMotoMediaBinding.bind(this[0])
    }

    fun setImageUrl(urlToLoad: String?){
        binding.ivPlay.visibility = View.GONE
        binding.ivYoutubeLogo.visibility = View.GONE
        binding.ivImage.setImage(urlToLoad)
    }

    fun setMedia(media: MotoMedia?) {
        mMedia = media
        when (media) {
            is MotoMedia.Image -> {
                binding.ivPlay.visibility = View.GONE
                binding.ivYoutubeLogo.visibility = View.GONE
            }
            is MotoMedia.Video -> {
                binding.ivPlay.visibility = View.VISIBLE
                binding.ivYoutubeLogo.visibility = View.GONE
            }
            is MotoMedia.YouTube -> {
                binding.ivPlay.visibility = View.VISIBLE
                binding.ivYoutubeLogo.visibility = View.VISIBLE
            }
            else -> {
                binding.ivPlay.visibility = View.GONE
                binding.ivYoutubeLogo.visibility = View.GONE
            }
        }
        // Both a null media and a media without a preview fall back to the error drawable.
        val previewImageUri = media?.previewImageUri
        if (previewImageUri != null)
            binding.ivImage.setImage(previewImageUri)
        else
            binding.ivImage.setImageResource(R.drawable.ic_error_no_content)
    }


    /**
     * Works like setMedia except that a Video shows no play icon, so only YouTube gets the
     * overlays.
     */
    fun setShortVideo(media: MotoMedia?) {
        mMedia = media
        when (media) {
            is MotoMedia.Image -> {
                binding.ivPlay.visibility = View.GONE
                binding.ivYoutubeLogo.visibility = View.GONE
            }
            is MotoMedia.Video -> {
                binding.ivPlay.visibility = View.GONE
                binding.ivYoutubeLogo.visibility = View.GONE
            }
            is MotoMedia.YouTube -> {
                binding.ivPlay.visibility = View.VISIBLE
                binding.ivYoutubeLogo.visibility = View.VISIBLE
            }
            else -> {
                binding.ivPlay.visibility = View.GONE
                binding.ivYoutubeLogo.visibility = View.GONE
            }
        }

        val previewImageUri = media?.previewImageUri
        if (previewImageUri != null)
            binding.ivImage.setImage(previewImageUri)
        else
            binding.ivImage.setImageResource(R.drawable.ic_error_no_content)
    }


    fun setOnMediaClickListener(listener: (MotoMedia) -> Unit) {
        binding.root.setOnClickListener {
            // mMedia is read at click time rather than when the listener is set, so later setter
            // calls take effect; a null media returns without calling the listener.
            when (val displayMedia = mMedia) {
                is MotoMedia -> listener(displayMedia)
                else -> return@setOnClickListener
            }
        }
    }
}

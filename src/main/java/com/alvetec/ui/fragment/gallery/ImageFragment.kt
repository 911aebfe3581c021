/*
 * Shows one gallery image page whose MotoMedia.Image comes from the fragment arguments. Once the
 * view exists, it loads the preview URI through Glide. When that load succeeds, it loads the full
 * URL, and each result replaces the drawable in pvPicture and hides the progress indicator. A tap
 * on the picture flips onClickAction between SHOW and HIDE, and onPause sets it to SHOW.
 * getOriginalMedia lets a caller fetch the full-size image into its own Glide target.
 */
package com.alvetec.ui.fragment.gallery

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.alvetec.R
import com.alvetec.databinding.ItemGalleryImageBinding
import com.alvetec.domain.models.MotoMedia
import com.alvetec.ui.utils.GlideApp
import com.alvetec.ui.utils.extensions.applyProcessing

class ImageFragment : Fragment() {

    private val binding by viewBinding(ItemGalleryImageBinding::bind)

    /**
     * Lazy, so the bundle is read only on first use, after getInstance has set it; the !! throws
     * if ARG_IMAGE is missing or not an Image.
     */
    private val image by lazy { requireArguments().getParcelable<MotoMedia.Image>(ARG_IMAGE)!! }
    private var onClickAction = AnimationActions.HIDE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.item_gallery_image, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Display reads image from the arguments that getInstance sets, which the system keeps
        // when it recreates the page after a rotation or a process restore.
        val smallImageLink = image.previewImageUri
        val imageLink = image.tusMedia?.fullUrl

        // The preview is shown first, then the full-size image replaces it
        loadUlrFull(smallImageLink.toString(), "SMALL") { loadUlrFull(imageLink, "FULL") {} }
        binding.pvPicture.setOnClickListener {
            if (onClickAction == AnimationActions.SHOW) {
                onClickAction = AnimationActions.HIDE
            } else {
                onClickAction = AnimationActions.SHOW
            }
        }
    }

    override fun onPause() {
        super.onPause()
        onClickAction = AnimationActions.SHOW
    }

    private fun loadUlrFull(url: String?, tag: String, onLoaded: () -> Unit) {
        // A null URL starts no request and never calls onLoaded, so when tusMedia or its fullUrl
        // is null the preview stays on screen.
        if (url == null) return

        Log.d("APP_TAG", "ImageFragment loadUlrFull: tag $tag url $url")

        // Passing the fragment ties the request to its lifecycle, so Glide stops the load when the
        // fragment is destroyed.
        GlideApp.with(this)
            .load(url)
            .applyProcessing(ContextCompat.getColor(requireContext(), R.color.colorFill3))
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    Log.d("APP_TAG", "ImageFragment loadUlrFull: tag $tag url $url")
                    // The try keeps a failure in the binding calls from skipping onLoaded, which
                    // chains the full-size load after the preview.
                    try {
                        binding.progress.visibility = View.GONE
                        binding.pvPicture.setImageDrawable(resource)
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }

                    onLoaded()
                }

                // The clear callback does nothing, so the last drawable stays in pvPicture after
                // Glide releases the request.
                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
    }

    /**
     * Loads the same full URL as the page, but into the caller's target and without the processing
     * used for display.
     */
    fun getOriginalMedia(target: Target<Drawable>) {
        GlideApp.with(this)
            .asDrawable()
            .load(image.tusMedia?.fullUrl)
            .into(target)
    }

    companion object {
        private const val ARG_IMAGE = "image"

        /**
         * This is the only path that sets ARG_IMAGE; a fragment built any other way fails when
         * image is first read.
         */
        fun getInstance(image: MotoMedia.Image): ImageFragment {
            return ImageFragment().also {
                it.arguments = Bundle().apply { putParcelable(ARG_IMAGE, image) }
            }
        }
    }
}

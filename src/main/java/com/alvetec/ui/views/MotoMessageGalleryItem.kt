/*
 * Shows a message's images as a gallery, picking a dedicated layout for 1 to 10 images and telling
 * a listener which image was tapped. The view inflates a fixed outer layout once, and `binding`
 * points at its root, which acts as the slot for the gallery. Each call to `setUrls` that gets at
 * least one URL clears that slot and inflates the layout sized to the count. It then binds that
 * layout's image views, loads each URL into them in list order and wires each image's tap to its
 * zero-based position. The listener can be set before or after `setUrls`, because each click
 * handler reads it only when the tap happens.
 */
package com.alvetec.ui.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import androidx.core.view.get
import com.alvetec.R
import com.alvetec.databinding.VMessageGallery10Binding
import com.alvetec.databinding.VMessageGallery1Binding
import com.alvetec.databinding.VMessageGallery2Binding
import com.alvetec.databinding.VMessageGallery3Binding
import com.alvetec.databinding.VMessageGallery4Binding
import com.alvetec.databinding.VMessageGallery5Binding
import com.alvetec.databinding.VMessageGallery6Binding
import com.alvetec.databinding.VMessageGallery7Binding
import com.alvetec.databinding.VMessageGallery8Binding
import com.alvetec.databinding.VMessageGallery9Binding
import com.alvetec.databinding.VMessageGalleryBinding
import com.alvetec.ui.utils.extensions.setMxImage

class MotoMessageGalleryItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Binding for the outer layout. Its root is the container whose only child is swapped by
     * `inflateNewLayout`, so the setters bind the child at index 0 of `binding.root`.
     */
    val binding: VMessageGalleryBinding
    /**
     * Stays null until `setGalleryClickListener` is called. While it is null, taps on images do
     * nothing.
     */
    private var listener: MotoMessageGalleryClickListener? = null

    init {
        // Inflating with `this` as the parent attaches the outer layout as this view's first
        // child, which is why the next line can take it from index 0.
        inflate(context, R.layout.v_message_gallery, this)
        binding = VMessageGalleryBinding.bind(this[0])
    }

    /**
     * Passing null detaches the listener. Handlers already attached read this field on every tap,
     * so the change also applies to images that are already shown.
     */
    fun setGalleryClickListener(listener: MotoMessageGalleryClickListener?) {
        this.listener = listener
    }

    /**
     * The number of URLs alone picks the layout. For example, a list of 3 goes to `setUrl3`, where
     * `img1` to `img3` show `urls[0]` to `urls[2]`, and a tap on `img3` reports index 2.
     */
    fun setUrls(urls: List<String>) {
        Log.d("APP_TAG", "MotoMessageGalleryItem setUrls: urls ${urls.size} $urls")

        when (urls.size) {
            // An empty list neither clears nor replaces anything, so whatever gallery was inflated
            // before stays on screen with its old click handlers.
            0 -> {}
            1 -> setUrl1(urls[0])
            2 -> setUrl2(urls)
            3 -> setUrl3(urls)
            4 -> setUrl4(urls)
            5 -> setUrl5(urls)
            6 -> setUrl6(urls)
            7 -> setUrl7(urls)
            8 -> setUrl8(urls)
            9 -> setUrl9(urls)
            // Ten or more urls: only the first ten are shown
            else -> setUrl10(urls)
        }
    }

    /**
     * Takes the single URL rather than the list because the caller has already checked that the
     * list holds exactly one element.
     */
    private fun setUrl1(url: String) {
        // Must run before the bind below. It empties the container and inflates the new layout
        // into it, so index 0 is the fresh layout and not the one shown before.
        inflateNewLayout(R.layout.v_message_gallery_1)

        // The cast comes from the generated binding, so this layout has to contain a view with the
        // id `img1` that the binding expects.
        val newBinding = VMessageGallery1Binding.bind(binding.root[0])

        newBinding.img1.setMxImage(url)

        // The index passed to the listener is the position in the `urls` list, not the 1-based
        // number in the view id.
        newBinding.img1.setOnClickListener {
            listener?.onImageClick(0)
        }
    }

    /**
     * Follows the same pattern as every `setUrlN`: swap the layout, bind it, load each URL in
     * order, then attach a handler per image that reports its position.
     */
    private fun setUrl2(urls: List<String>) {
        inflateNewLayout(R.layout.v_message_gallery_2)

        val newBinding = VMessageGallery2Binding.bind(binding.root[0])

        newBinding.img1.setMxImage(urls[0])
        newBinding.img2.setMxImage(urls[1])

        newBinding.img1.setOnClickListener {
            listener?.onImageClick(0)
        }
        newBinding.img2.setOnClickListener {
            listener?.onImageClick(1)
        }
    }

    private fun setUrl3(urls: List<String>) {
        inflateNewLayout(R.layout.v_message_gallery_3)

        val newBinding = VMessageGallery3Binding.bind(binding.root[0])

        newBinding.img1.setMxImage(urls[0])
        newBinding.img2.setMxImage(urls[1])
        newBinding.img3.setMxImage(urls[2])

        newBinding.img1.setOnClickListener {
            listener?.onImageClick(0)
        }
        newBinding.img2.setOnClickListener {
            listener?.onImageClick(1)
        }
        newBinding.img3.setOnClickListener {
            listener?.onImageClick(2)
        }
    }

    /**
     * Every `setUrlN` reads exactly N elements. `setUrls` only calls it when the list holds at
     * least that many, so the indexing stays in range.
     */
    private fun setUrl4(urls: List<String>) {
        inflateNewLayout(R.layout.v_message_gallery_4)

        val newBinding = VMessageGallery4Binding.bind(binding.root[0])

        newBinding.img1.setMxImage(urls[0])
        newBinding.img2.setMxImage(urls[1])
        newBinding.img3.setMxImage(urls[2])
        newBinding.img4.setMxImage(urls[3])

        newBinding.img1.setOnClickListener {
            listener?.onImageClick(0)
        }
        newBinding.img2.setOnClickListener {
            listener?.onImageClick(1)
        }
        newBinding.img3.setOnClickListener {
            listener?.onImageClick(2)
        }
        newBinding.img4.setOnClickListener {
            listener?.onImageClick(3)
        }
    }

    /**
     * Each new call inflates new views, so earlier click handlers disappear along with the views
     * that were removed.
     */
    private fun setUrl5(urls: List<String>) {
        inflateNewLayout(R.layout.v_message_gallery_5)

        val newBinding = VMessageGallery5Binding.bind(binding.root[0])

        newBinding.img1.setMxImage(urls[0])
        newBinding.img2.setMxImage(urls[1])
        newBinding.img3.setMxImage(urls[2])
        newBinding.img4.setMxImage(urls[3])
        newBinding.img5.setMxImage(urls[4])

        newBinding.img1.setOnClickListener {
            listener?.onImageClick(0)
        }
        newBinding.img2.setOnClickListener {
            listener?.onImageClick(1)
        }
        newBinding.img3.setOnClickListener {
            listener?.onImageClick(2)
        }
        newBinding.img4.setOnClickListener {
            listener?.onImageClick(3)
        }
        newBinding.img5.setOnClickListener {
            listener?.onImageClick(4)
        }
    }

    /**
     * The image ids `img1` to `img6` must exist in `v_message_gallery_6`, or the generated bind
     * call fails.
     */
    private fun setUrl6(urls: List<String>) {
        inflateNewLayout(R.layout.v_message_gallery_6)

        val newBinding = VMessageGallery6Binding.bind(binding.root[0])

        newBinding.img1.setMxImage(urls[0])
        newBinding.img2.setMxImage(urls[1])
        newBinding.img3.setMxImage(urls[2])
        newBinding.img4.setMxImage(urls[3])
        newBinding.img5.setMxImage(urls[4])
        newBinding.img6.setMxImage(urls[5])

        newBinding.img1.setOnClickListener {
            listener?.onImageClick(0)
        }
        newBinding.img2.setOnClickListener {
            listener?.onImageClick(1)
        }
        newBinding.img3.setOnClickListener {
            listener?.onImageClick(2)
        }
        newBinding.img4.setOnClickListener {
            listener?.onImageClick(3)
        }
        newBinding.img5.setOnClickListener {
            listener?.onImageClick(4)
        }
        newBinding.img6.setOnClickListener {
            listener?.onImageClick(5)
        }
    }

    /**
     * The URL at list position k goes to view `img(k+1)`, and that view reports k when tapped.
     */
    private fun setUrl7(urls: List<String>) {
        inflateNewLayout(R.layout.v_message_gallery_7)

        val newBinding = VMessageGallery7Binding.bind(binding.root[0])

        newBinding.img1.setMxImage(urls[0])
        newBinding.img2.setMxImage(urls[1])
        newBinding.img3.setMxImage(urls[2])
        newBinding.img4.setMxImage(urls[3])
        newBinding.img5.setMxImage(urls[4])
        newBinding.img6.setMxImage(urls[5])
        newBinding.img7.setMxImage(urls[6])

        newBinding.img1.setOnClickListener {
            listener?.onImageClick(0)
        }
        newBinding.img2.setOnClickListener {
            listener?.onImageClick(1)
        }
        newBinding.img3.setOnClickListener {
            listener?.onImageClick(2)
        }
        newBinding.img4.setOnClickListener {
            listener?.onImageClick(3)
        }
        newBinding.img5.setOnClickListener {
            listener?.onImageClick(4)
        }
        newBinding.img6.setOnClickListener {
            listener?.onImageClick(5)
        }
        newBinding.img7.setOnClickListener {
            listener?.onImageClick(6)
        }
    }

    /**
     * The mapping is the same as in the smaller layouts, only extended to eight images.
     */
    private fun setUrl8(urls: List<String>) {
        inflateNewLayout(R.layout.v_message_gallery_8)

        val newBinding = VMessageGallery8Binding.bind(binding.root[0])

        newBinding.img1.setMxImage(urls[0])
        newBinding.img2.setMxImage(urls[1])
        newBinding.img3.setMxImage(urls[2])
        newBinding.img4.setMxImage(urls[3])
        newBinding.img5.setMxImage(urls[4])
        newBinding.img6.setMxImage(urls[5])
        newBinding.img7.setMxImage(urls[6])
        newBinding.img8.setMxImage(urls[7])

        newBinding.img1.setOnClickListener {
            listener?.onImageClick(0)
        }
        newBinding.img2.setOnClickListener {
            listener?.onImageClick(1)
        }
        newBinding.img3.setOnClickListener {
            listener?.onImageClick(2)
        }
        newBinding.img4.setOnClickListener {
            listener?.onImageClick(3)
        }
        newBinding.img5.setOnClickListener {
            listener?.onImageClick(4)
        }
        newBinding.img6.setOnClickListener {
            listener?.onImageClick(5)
        }
        newBinding.img7.setOnClickListener {
            listener?.onImageClick(6)
        }
        newBinding.img8.setOnClickListener {
            listener?.onImageClick(7)
        }
    }

    /**
     * The nine-image layout, reached only when the list holds exactly nine URLs.
     */
    private fun setUrl9(urls: List<String>) {
        inflateNewLayout(R.layout.v_message_gallery_9)

        val newBinding = VMessageGallery9Binding.bind(binding.root[0])

        newBinding.img1.setMxImage(urls[0])
        newBinding.img2.setMxImage(urls[1])
        newBinding.img3.setMxImage(urls[2])
        newBinding.img4.setMxImage(urls[3])
        newBinding.img5.setMxImage(urls[4])
        newBinding.img6.setMxImage(urls[5])
        newBinding.img7.setMxImage(urls[6])
        newBinding.img8.setMxImage(urls[7])
        newBinding.img9.setMxImage(urls[8])

        newBinding.img1.setOnClickListener {
            listener?.onImageClick(0)
        }
        newBinding.img2.setOnClickListener {
            listener?.onImageClick(1)
        }
        newBinding.img3.setOnClickListener {
            listener?.onImageClick(2)
        }
        newBinding.img4.setOnClickListener {
            listener?.onImageClick(3)
        }
        newBinding.img5.setOnClickListener {
            listener?.onImageClick(4)
        }
        newBinding.img6.setOnClickListener {
            listener?.onImageClick(5)
        }
        newBinding.img7.setOnClickListener {
            listener?.onImageClick(6)
        }
        newBinding.img8.setOnClickListener {
            listener?.onImageClick(7)
        }
        newBinding.img9.setOnClickListener {
            listener?.onImageClick(8)
        }
    }

    /**
     * Also used for lists longer than ten. For example, with 12 URLs, `urls[10]` and `urls[11]`
     * are never read, and only indices 0 to 9 are ever reported.
     */
    private fun setUrl10(urls: List<String>) {
        inflateNewLayout(R.layout.v_message_gallery_10)

        // Binds the layout that was just inflated into the emptied container, which is its only
        // child after `inflateNewLayout`.
        val newBinding = VMessageGallery10Binding.bind(binding.root[0])

        newBinding.img1.setMxImage(urls[0])
        newBinding.img2.setMxImage(urls[1])
        newBinding.img3.setMxImage(urls[2])
        newBinding.img4.setMxImage(urls[3])
        newBinding.img5.setMxImage(urls[4])
        newBinding.img6.setMxImage(urls[5])
        newBinding.img7.setMxImage(urls[6])
        newBinding.img8.setMxImage(urls[7])
        newBinding.img9.setMxImage(urls[8])
        newBinding.img10.setMxImage(urls[9])

        newBinding.img1.setOnClickListener {
            listener?.onImageClick(0)
        }
        newBinding.img2.setOnClickListener {
            listener?.onImageClick(1)
        }
        newBinding.img3.setOnClickListener {
            listener?.onImageClick(2)
        }
        newBinding.img4.setOnClickListener {
            listener?.onImageClick(3)
        }
        newBinding.img5.setOnClickListener {
            listener?.onImageClick(4)
        }
        newBinding.img6.setOnClickListener {
            listener?.onImageClick(5)
        }
        newBinding.img7.setOnClickListener {
            listener?.onImageClick(6)
        }
        newBinding.img8.setOnClickListener {
            listener?.onImageClick(7)
        }
        newBinding.img9.setOnClickListener {
            listener?.onImageClick(8)
        }
        // The last handler reports 9, which is the highest index the listener can receive from
        // this view.
        newBinding.img10.setOnClickListener {
            listener?.onImageClick(9)
        }
    }

    /**
     * Replaces the container's content with the layout `layId`, leaving it as the only child.
     */
    private fun inflateNewLayout(layId: Int) {
        // Removing the old views first keeps index 0 pointing at the new layout. Without this
        // step, the following bind would target the layout from the previous call.
        binding.root.removeAllViews()
        // Passing `binding.root` as the parent attaches the inflated views to the container
        // straight away, so no extra `addView` is needed.
        FrameLayout.inflate(context, layId, binding.root)
    }

    /**
     * Callback for image taps, set through `setGalleryClickListener`.
     */
    interface MotoMessageGalleryClickListener {
        /**
         * `imageIndex` is the zero-based position of the tapped image in the list given to
         * `setUrls`, from 0 to 9.
         */
        fun onImageClick(imageIndex: Int)
    }
}

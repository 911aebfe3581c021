/*
 * Shows one media thumbnail whose controls follow a media state. The state is either passed in
 * directly through setMediaWithState or streamed from the repository after setMediaUUID. The click
 * handlers installed at construction call whatever listener lambda is stored at click time, so
 * listeners can be set before or after the state arrives. Whether the delete button shows depends
 * on a delete listener being present, and this is checked at setup, on each listener change and on
 * every render.
 */
package com.alvetec.ui.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.VRedesignMediaWithStateBinding
import com.alvetec.domain.MediaWithState
import com.alvetec.domain.repositories.MediaRepository
import com.alvetec.ui.utils.extensions.setImage
import com.alvetec.ui.utils.extensions.setMxImage
import com.alvetec.ui.utils.toSecondsTimeFormat
import com.alvetec.ui.utils.views.doAsync
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * JvmOverloads creates the context-plus-attributes constructor that layout inflation needs; the
 * default style resource is used when no other style is given.
 */
class MediaWithStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.Alvetec_Widget_MediaWithState
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), KoinComponent {

    /**
     * Resolved from Koin when the view is constructed, so the repository must be registered before
     * any layout that uses this view is inflated.
     */
    private val mediaRepository: MediaRepository = get()
    private val binding: VRedesignMediaWithStateBinding
    private var onDeleteClick: (() -> Unit)? = null
    private var onMediaClick: (() -> Unit)? = null
    private var onCropClick: (() -> Unit)? = null
    private var mediaWithStateUUID: UUID? = null
    /**
     * Holds the running state collection so that a later setMediaUUID call can stop it.
     */
    private var imageJob: Job? = null

    init {
        // Children must be inflated into this layout before bind, because bind looks up the child
        // views by id.
        inflate(context, R.layout.v_redesign_media_with_state, this)
        binding = VRedesignMediaWithStateBinding.bind(this)

        // The lambda is read when the click happens, so a click before any listener is set does
        // nothing.
        binding.ivDelete.setOnClickListener {
            onDeleteClick?.invoke()
        }
        binding.ivEdit.setOnClickListener {
            onCropClick?.invoke()
        }
        binding.ivImage.setOnClickListener {
            onMediaClick?.invoke()
        }
        // The loading overlay covers the image, so it forwards taps to the same media listener.
        binding.flLoading.setOnClickListener {
            onMediaClick?.invoke()
        }
        initDeleteButton()
    }

    private fun initDeleteButton() {
        // In init no listener exists yet, so the button always starts hidden.
        binding.ivDelete.isVisible = onDeleteClick != null
    }

    fun setMediaUUID(mediaUUID: UUID) {
        mediaWithStateUUID = mediaUUID
        // Without this cancel, an older media's flow could keep rendering over the new one.
        imageJob?.cancel()
        // Follow the media state in the background and render each new state on the main thread
        imageJob = this.doAsync({
            // collectLatest cancels an unfinished render of an older state as soon as a newer
            // state arrives.
            mediaRepository.getMediaWithStateFlow(mediaUUID).collectLatest {
                // Collection runs off the main thread, but view changes must happen on it.
                withContext(Dispatchers.Main) {
                    setMediaWithState(it)
                }
            }
        }) { _, _ -> }
    }

    fun setMediaWithState(mediaWithState: MediaWithState) {

        Log.d("APP_TAG", "MediaWithStateView setMediaWithState: mediaWithState $mediaWithState")

        when (mediaWithState) {
            is MediaWithState.Local -> {
                binding.ivImage.setImage(mediaWithState.localMedia)
                binding.flLoading.isVisible = false
                // Cropping is offered only for images, while play icon and duration are shown only
                // for videos.
                binding.ivEdit.isVisible = !mediaWithState.localMedia.isVideo
                binding.ivDelete.isVisible = onDeleteClick != null
                binding.ivVideoPlay.isVisible = mediaWithState.localMedia.isVideo
                binding.tvVideoLength.isVisible = mediaWithState.localMedia.isVideo
                binding.tvVideoLength.text = mediaWithState.localMedia.videoLengthSeconds.toSecondsTimeFormat()
            }
            is MediaWithState.Mx -> {
                binding.ivImage.setMxImage(mediaWithState.mxcUrl)
                binding.flLoading.isVisible = false
                binding.ivEdit.isVisible = !mediaWithState.localMedia.isVideo
                binding.ivDelete.isVisible = onDeleteClick != null
                binding.ivVideoPlay.isVisible = mediaWithState.localMedia.isVideo
                binding.tvVideoLength.isVisible = mediaWithState.localMedia.isVideo
                binding.tvVideoLength.text = mediaWithState.localMedia.videoLengthSeconds.toSecondsTimeFormat()
            }
            is MediaWithState.Loading -> {
                binding.ivImage.setImage(mediaWithState.localMedia)
                binding.flLoading.isVisible = true
                // A percent of 42 shows as "42%".
                binding.tvLoadingPercent.text = "${mediaWithState.percent}%"
                binding.ivEdit.isVisible = !mediaWithState.localMedia.isVideo
                binding.ivDelete.isVisible = onDeleteClick != null
                binding.ivVideoPlay.isVisible = mediaWithState.localMedia.isVideo
                binding.tvVideoLength.isVisible = mediaWithState.localMedia.isVideo
                binding.tvVideoLength.text = mediaWithState.localMedia.videoLengthSeconds.toSecondsTimeFormat()
            }
            is MediaWithState.Error -> {
                binding.ivImage.setImage(mediaWithState.localMedia)
                binding.flLoading.isVisible = false
                binding.ivEdit.isVisible = false
                // An error hides every control, including delete, even when a delete listener is
                // set.
                binding.ivDelete.isVisible = false
                binding.ivVideoPlay.isVisible = false
                binding.tvVideoLength.isVisible = false
            }
            is MediaWithState.Tus -> {
                binding.ivImage.setImage(mediaWithState.tusMedia)
                binding.flLoading.isVisible = false
                binding.ivEdit.isVisible = !mediaWithState.tusMedia.isVideo()
                binding.ivDelete.isVisible = onDeleteClick != null
                binding.ivVideoPlay.isVisible = mediaWithState.tusMedia.isVideo()
                // Tus media never shows a duration label.
                binding.tvVideoLength.isVisible = false
            }
        }
    }

    fun setDeleteListener(newListener: (() -> Unit)?) {
        onDeleteClick = newListener
        // Passing null here hides the button at once, without waiting for the next render.
        initDeleteButton()
    }

    /**
     * Unlike the delete listener, this does not change ivEdit visibility, which only the rendered
     * state controls.
     */
    fun setCropListener(newListener: () -> Unit) {
        onCropClick = newListener
    }

    fun setMediaClickListener(newListener: () -> Unit) {
        onMediaClick = newListener
    }
}

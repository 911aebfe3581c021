/*
 * Shows one media item as a rounded image, with overlays for loading progress and errors. A caller
 * passes a UUID to setMediaUUID. That call collects the repository's flow for the UUID on a
 * background coroutine and hands each emitted MediaWithState to setMediaWithState on the main
 * thread. Detaching the view from its window cancels the coroutine. Taps on the image go to
 * whatever listener setMediaClickListener last stored.
 */
package com.alvetec.ui.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvetec.R
import com.alvetec.databinding.VRedesignMediaWithStateRoundedBinding
import com.alvetec.domain.MediaWithState
import com.alvetec.domain.repositories.MediaRepository
import com.alvetec.ui.utils.extensions.setImage
import com.alvetec.ui.utils.extensions.setMxImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.UUID

class MediaWithStateCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = R.style.Alvetec_Widget_MediaWithState,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes),
    KoinComponent {

    /**
     * Bound in init to the inflated layout, and every UI update goes through it.
     */
    private val binding: VRedesignMediaWithStateRoundedBinding

    /**
     * Resolved from Koin when the view is built, so a MediaRepository definition must exist before
     * this view is inflated.
     */
    internal val mediaRepository: MediaRepository = get()
    /**
     * Holds the collecting coroutine from the latest setMediaUUID call, so the next call can
     * cancel it.
     */
    private var imageJob: Job? = null

    private var mediaWithStateUUID: UUID? = null

    init {
        inflate(context, R.layout.v_redesign_media_with_state_rounded, this)

        binding = VRedesignMediaWithStateRoundedBinding.bind(this)
        // The lambda reads onMediaClick at tap time, so a listener set later still applies, and a
        // tap with no listener does nothing.
        binding.ivImage.setOnClickListener {
            onMediaClick?.invoke()
        }
    }

    fun setMediaUUID(mediaUUID: UUID) {
        mediaWithStateUUID = mediaUUID

        // Stops the previous UUID's flow so two flows cannot both keep drawing into the same
        // image.
        imageJob?.cancel()
        val scope = CoroutineScope(Dispatchers.Default)
        // Stops the background work once the view is detached from the window
        val attachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit

            override fun onViewDetachedFromWindow(v: View) {
                scope.cancel()
            }
        }
        addOnAttachStateChangeListener(attachListener)
        imageJob = scope.launch {
            try {
                // With collectLatest, a UI update still running is cancelled when a newer state
                // arrives, so when 40% is followed quickly by 60% only the newest state is drawn.
                mediaRepository.getMediaWithStateFlow(mediaUUID).collectLatest {
                    withContext(Dispatchers.Main) {
                        setMediaWithState(it)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (isActive) {
                try {
                    withContext(Dispatchers.Main) {

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The catch above also swallows cancellation, so this line runs whether the flow
            // ended, failed or was cancelled.
            removeOnAttachStateChangeListener(attachListener)
        }
    }

    fun setMediaWithState(mediaWithState: MediaWithState) {
        Log.d("APP_TAG", "MediaWithStateView setMediaWithState: mediaWithState $mediaWithState")
        // Every branch sets both overlays, so nothing from the previous state lingers; Error after
        // Loading hides the progress frame and shows the error icon.
        when (mediaWithState) {
            is MediaWithState.Mx -> {
                binding.ivImage.setMxImage(mediaWithState.mxcUrl)
                binding.flLoading.visibility = View.GONE
                binding.ivError.visibility = View.GONE
            }

            is MediaWithState.Local -> {
                binding.ivImage.setImage(mediaWithState.localMedia)
                binding.flLoading.visibility = View.GONE
                binding.ivError.visibility = View.GONE
            }

            is MediaWithState.Loading -> {
                binding.ivImage.setImage(mediaWithState.localMedia)
                binding.flLoading.visibility = View.VISIBLE
                // The percent is shown as given, so 45 becomes "45%".
                binding.tvLoadingPercent.text = "${mediaWithState.percent}%"
                binding.ivError.visibility = View.GONE
            }

            is MediaWithState.Tus -> {
                binding.ivImage.setImage(mediaWithState.tusMedia)
                binding.flLoading.visibility = View.GONE
                binding.ivError.visibility = View.GONE
            }

            is MediaWithState.Error -> {
                binding.ivImage.setImage(mediaWithState.localMedia)
                binding.flLoading.visibility = View.GONE
                binding.ivError.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Stays null until setMediaClickListener is called, and each call replaces the previous
     * listener.
     */
    private var onMediaClick: (() -> Unit)? = null

    fun setMediaClickListener(newListener: (() -> Unit)) {
        onMediaClick = newListener
    }
}

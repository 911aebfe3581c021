/*
 * Plays one gallery video page with an overlay of controls that fades out. onResume attaches the
 * fade listener and sets the video URI. The prepared listener then sizes the seek bar in whole
 * seconds and shows the controls. Taps either reveal hidden controls or toggle playback. While the
 * video plays, a coroutine copies its position to the seek bar once a second. isCanceled is shared
 * between cancelAnimation and the fade listener, so a fade that was stopped does not hide the
 * controls. onPause detaches the listener and resets views and playback. runMainUiAnimation
 * forwards show and hide requests to the caller.
 */
package com.alvetec.ui.fragment.gallery

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alvetec.R
import com.alvetec.databinding.ItemGalleryVideoBinding
import com.alvetec.domain.models.MotoMedia
import com.alvetec.ui.utils.secondsToTimeFormat
import com.alvetec.ui.utils.extensions.gone
import com.alvetec.ui.utils.extensions.visible
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoFragment : Fragment() {

    private val binding by viewBinding(ItemGalleryVideoBinding::bind)

    private val video by lazy { requireArguments().getParcelable<MotoMedia.Video>(ARG_VIDEO)!! }
    /**
     * Set only by getInstance, so it is null on a recreated page, and every invoke is skipped.
     */
    private var runMainUiAnimation: ((AnimationActions, Boolean) -> Unit)? = null

    /**
     * Set by cancelAnimation when it stops a running fade; read and reset to false by
     * onAnimationEnd.
     */
    private var isCanceled = false

    /**
     * Fades from opaque to invisible: it waits 2000 ms, then fades over 2000 ms, so the controls
     * vanish 4 s after the fade starts.
     */
    private val alphaAnimation =
        AlphaAnimation(1f, 0f).apply {
            duration = TimeUnit.SECONDS.toMillis(2)
            startOffset = TimeUnit.SECONDS.toMillis(2)
        }

    private val alphaAnimationListener =
        object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) = Unit

            override fun onAnimationEnd(p0: Animation?) {
                // A fade that cancelAnimation marked as stopped leaves the controls shown; in both
                // cases the flag is cleared for the next fade.
                if (isCanceled.not()) {
                    binding.controlContainer.gone()
                }
                isCanceled = false
            }

            override fun onAnimationRepeat(p0: Animation?) = Unit
        }

    private val preparedListener =
        MediaPlayer.OnPreparedListener {
            // Milliseconds are truncated to whole seconds, so 95,700 ms gives a seek bar max of 95
            // and a duration label of 95 seconds.
            val duration = TimeUnit.MILLISECONDS.toSeconds(it.duration.toLong()).toInt()
            binding.sbVideoProgress.max = duration
            binding.tvProgress.text = secondsToTimeFormat(0)
            binding.tvDuration.text = secondsToTimeFormat(duration)

            // Moves to 1 ms instead of starting playback; playback begins only through playPause.
            binding.videoView.seekTo(1)

            binding.pbLoading.gone()
            binding.controlContainer.visible()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.item_gallery_video, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListeners()
    }

    override fun onPause() {
        super.onPause()
        // The listener stays detached until onResume, so no fade-end callback touches the binding
        // while the page is paused.
        alphaAnimation.setAnimationListener(null)
        reset()
    }

    override fun onResume() {
        super.onResume()
        alphaAnimation.setAnimationListener(alphaAnimationListener)

        binding.videoView.apply {
            // Set on every resume because reset stops playback in onPause; the video is prepared
            // again, and preparedListener runs again.
            setVideoURI(Uri.parse(video.tusMedia.fullUrl))
        }
    }

    private fun reset() {
        with(binding) {
            pbLoading.visible()
            controlContainer.clearAnimation()
            controlContainer.gone()
            videoView.stopPlayback()
            sbVideoProgress.progress = 0
            ibPlayPause.setImageResource(R.drawable.ic_play)
        }
    }

    private fun initListeners() {
        binding.videoView.setOnPreparedListener(preparedListener)

        binding.videoContainer.setOnClickListener {
            // Hidden controls are shown again, and their fade restarts; visible controls make the
            // tap toggle playback.
            if (binding.controlContainer.visibility == View.GONE) {
                alphaAnimation.cancel()

                binding.controlContainer.visible()
                runMainUiAnimation?.invoke(AnimationActions.SHOW, false)

                binding.controlContainer.startAnimation(alphaAnimation)
                runMainUiAnimation?.invoke(AnimationActions.HIDE, true)
            } else playPause()
        }

        binding.ibFastBack.setOnClickListener {
            // At 25,000 ms this seeks to 15,000 ms and sets the seek bar to 15; the bar holds
            // whole seconds.
            val position = binding.videoView.currentPosition - TimeUnit.SECONDS.toMillis(10).toInt()
            binding.videoView.seekTo(position)
            binding.sbVideoProgress.progress = position / 1000
        }

        binding.ibFastForward.setOnClickListener {
            val position = binding.videoView.currentPosition + TimeUnit.SECONDS.toMillis(10).toInt()
            binding.videoView.seekTo(position)
            binding.sbVideoProgress.progress = position / 1000
        }

        binding.ibPlayPause.setOnClickListener { playPause() }

        binding.sbVideoProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags by the user seek the video, with seconds turned into milliseconds (12
                // becomes 12,000). Updates made by the code only refresh the time label.
                if (fromUser) {
                    binding.videoView.seekTo(progress * 1000)
                }
                binding.tvProgress.text = secondsToTimeFormat(progress)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) = Unit

            override fun onStopTrackingTouch(p0: SeekBar?) = Unit

        })
    }

    private fun playPause() {
        // Runs before either branch, so a fade already in progress cannot hide the controls after
        // the state changes.
        cancelAnimation()
        if (binding.videoView.isPlaying) {
            binding.videoView.pause()
            binding.controlContainer.visible()

            binding.ibPlayPause.setImageResource(R.drawable.ic_play)
            runMainUiAnimation?.invoke(AnimationActions.SHOW, false)
        } else {
            binding.videoView.start()
            // Each start launches a new polling loop; the loop before it has ended once isPlaying
            // turned false.
            startListenProgress()

            binding.controlContainer.startAnimation(alphaAnimation)
            runMainUiAnimation?.invoke(AnimationActions.HIDE, true)

            binding.ibPlayPause.setImageResource(R.drawable.ic_pause)
        }
    }

    private fun startListenProgress(): Job {
        // MainScope runs on the main thread. The loop checks isPlaying only once per one-second
        // delay, so the seek bar can lag playback by up to a second.
        return MainScope().launch {
            try {
                while (binding.videoView.isPlaying) {
                    try {
                        binding.sbVideoProgress.progress = binding.videoView.currentPosition / 1000
                        delay(TimeUnit.SECONDS.toMillis(1))
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    private fun cancelAnimation() {
        // The flag is set only while a fade is running (started and not yet ended), so it cannot
        // block the hide at the end of a later fade.
        if (alphaAnimation.hasStarted() && alphaAnimation.hasEnded().not()) {
            isCanceled = true
        }
        binding.controlContainer.clearAnimation()
    }

    companion object {
        private const val ARG_VIDEO = "video"

        /**
         * The video goes into the arguments, which the system keeps when it recreates the page;
         * the callback is set only here, so a recreated page runs without it.
         */
        fun getInstance(
            video: MotoMedia.Video,
            runMainUiAnimation: (AnimationActions, Boolean) -> Unit
        ): VideoFragment {
            return VideoFragment().also {
                it.arguments = Bundle().apply { putParcelable(ARG_VIDEO, video) }
                it.runMainUiAnimation = runMainUiAnimation
            }
        }
    }
}

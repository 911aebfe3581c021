/*
 * Shows one YouTube video on a gallery page. The video comes from the fragment arguments, and it
 * is cued once the embedded player reports it is ready. Player state changes drive a host
 * callback: playing hides the main UI, and pausing shows it again. The player view follows the
 * fragment lifecycle and is released with the view. stopPlayback has an effect only after onReady
 * has stored the player.
 */
package com.alvetec.ui.fragment.gallery

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import by.kirich1409.viewbindingdelegate.viewBinding

import com.alvetec.R
import com.alvetec.databinding.ItemGalleryYoutubeVideoBinding
import com.alvetec.domain.models.MotoMedia
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class YoutubeFragment : Fragment(R.layout.item_gallery_youtube_video) {

    private val binding: ItemGalleryYoutubeVideoBinding by viewBinding(ItemGalleryYoutubeVideoBinding::bind)

    /**
     * Stays null until onReady runs, so an earlier stopPlayback call does nothing.
     */
    private var mPlayer: YouTubePlayer? = null
    private var isCanceled: Boolean = false
    /**
     * Read first in onReady, and it throws if the arguments lack the video.
     */
    private val youtubeVideo by lazy { requireArguments().getParcelable<MotoMedia.YouTube>(ARG_YOUTUBE_VIDEO)!! }
    private var runMainUiAnimation: ((action: AnimationActions, isNeedToMarginCoordinator: Boolean) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        prepareVideo()

        // Registering the player view as a lifecycle observer lets it react to the fragment's
        // lifecycle changes.
        lifecycle.addObserver(binding.ytPlayer)
    }

    fun stopPlayback() {
        mPlayer?.pause()
    }

    private fun prepareVideo() {
        binding.ytPlayer.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onStateChange(
                youTubePlayer: YouTubePlayer,
                state: PlayerConstants.PlayerState
            ) {
                // Only PLAYING and PAUSED reach the callback, and any other state leaves the main
                // UI as it is.
                when (state) {
                    PlayerConstants.PlayerState.PLAYING -> runMainUiAnimation?.invoke(
                        AnimationActions.HIDE,
                        true
                    )
                    PlayerConstants.PlayerState.PAUSED -> runMainUiAnimation?.invoke(
                        AnimationActions.SHOW,
                        false
                    )
                    else -> {}
                }
            }

            override fun onReady(youTubePlayer: YouTubePlayer) {
                mPlayer = youTubePlayer
                // Video id is the value of the "v" query parameter
                val videoId = youtubeVideo.youtube.url.substringAfterLast("v=").substringBefore("&")
                // A url ending "watch?v=abc&t=10" yields "abc", and a url without "v=" is kept up
                // to its first "&". cueVideo loads the video at 0 seconds without starting
                // playback.
                youTubePlayer.cueVideo(videoId, 0f)
            }
        })
    }

    override fun onDestroyView() {
        // Released before super so the binding is still reachable.
        binding.ytPlayer.release()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_YOUTUBE_VIDEO = "youtube_video"

        fun getInstance(
            youtubeVideo: MotoMedia.YouTube,
            runMainUiAnimation: (action: AnimationActions, isNeedToMarginCoordinator: Boolean) -> Unit
        ): YoutubeFragment {
            // The video goes into the arguments, which the system keeps when it recreates the
            // page; the callback is set only here, so a recreated page runs without it.
            return YoutubeFragment().also {
                it.arguments = Bundle().apply { putParcelable(ARG_YOUTUBE_VIDEO, youtubeVideo) }
                it.runMainUiAnimation = runMainUiAnimation
            }
        }
    }

}

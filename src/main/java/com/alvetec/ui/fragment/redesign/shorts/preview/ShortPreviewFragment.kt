/*
 * Previews post-creation data as a short, showing the author, text, repost info and either a
 * playable video or static media. onCreate builds one ShortsPlaybackManager tied to the fragment
 * lifecycle and registers the listener that toggles the play/pause overlay. onViewCreated then
 * collects the view model's post data and hands each non-null value to setPostData. setPostData
 * reads the lateinit manager, so it must only run after onCreate. Accept and back clicks go to the
 * view model, while play/pause acts directly on the player bound to the video frame.
 */
package com.alvetec.ui.fragment.redesign.shorts.preview

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alvetec.R
import com.alvetec.databinding.FragmentShortPreviewBinding
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.models.post.CreatePostData
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmFragment
import com.alvetec.ui.fragment.redesign.shorts.v2.ShortsPlaybackManager
import com.alvetec.ui.utils.applyStatusBarInsetsAsMargin
import com.alvetec.ui.utils.extensions.setImage
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShortPreviewFragment :
    BaseMvvmFragment<IShortPreviewViewModel>(R.layout.fragment_short_preview) {
    override val vm: IShortPreviewViewModel by viewModel<ShortPreviewViewModel>()
    /**
     * The base inset handling is turned off here; instead, only ivAccept and ivBack get the status
     * bar inset, applied as a margin.
     */
    override val isApplyStatusBarInsets: Boolean get() = false
    private val binding by viewBinding(FragmentShortPreviewBinding::bind)

    /**
     * Created once per fragment instance in onCreate, so the same manager is kept across view
     * recreation.
     */
    private lateinit var shortsPlaybackManager: ShortsPlaybackManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shortsPlaybackManager = ShortsPlaybackManager(requireContext(), lifecycle, false)
        // Registered once per fragment, not once per view.
        shortsPlaybackManager.addListener(playerListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Null emissions are skipped, so the last rendered post stays on screen.
            vm.postDataFlow.collectLatest { it?.let { setPostData(it) } }
        }

        binding.ivAccept.setOnClickListener { vm.onAcceptClick() }
        binding.ivAccept.applyStatusBarInsetsAsMargin()

        binding.ivBack.setOnClickListener { vm.onBackClick() }
        binding.ivBack.applyStatusBarInsetsAsMargin()


        // Настройка контролов
        binding.btPlayPauseSmall.setOnClickListener { onPlayPauseClick() }
    }


    /**
     * Reads the player from the view, so this does nothing while static media is shown, because
     * that branch detaches the player.
     */
    private fun onPlayPauseClick() {
        val player = binding.videoFrame.player ?: return

        if (player.isPlaying) {
            player.pause()
        } else {
            player.play()
        }
    }

    fun setPostData(postData: CreatePostData) {
        val post = postData.toPost()
        binding.ivAvatar.setImage(post.author.getMainAvatarCircle())
        binding.avAuthorName.setAuthorName(post.author.getAuthorName())
        binding.avAuthorName.isClickable = false
        binding.avAuthorName.setOnClickListener(null)
        binding.tvText.setText(post.getPreviewText())

        // The repost row is hidden explicitly in the else branch, so a repost from an earlier call
        // does not stay visible.
        if (post.original != null) {
            binding.llRepostContainer.isVisible = true
            binding.anRepostAuthorName.setAuthorName(post.original!!.author.getAuthorName())
            binding.anRepostAuthorName.isClickable = false
            binding.anRepostAuthorName.setOnClickListener(null)
        } else {
            binding.llRepostContainer.isVisible = false
        }

        // Set on every call, so static media is ready as the fallback when no video item can be
        // built.
        binding.vMedia.setMedia(post.getShortMedia()?.toMotoMedia())
        val mediaItem = buildMediaItem(postData, post)
        if (mediaItem != null) {
            binding.videoFrame.isVisible = true
            binding.vMedia.isVisible = false
            // Get player from manager
            val player = shortsPlaybackManager.player
            // The manager's single player is reused on each call, and setMediaItem replaces
            // whatever item was loaded before.
            binding.videoFrame.player = player
            player.setMediaItem(mediaItem)

            // The video is prepared but waits for the user; ivPlayPause is shown as the paused
            // indicator.
            player.playWhenReady = false
            player.prepare()
            binding.ivPlayPause.isVisible = true

        } else {
            binding.videoFrame.isVisible = false
            binding.vMedia.isVisible = true
            binding.videoFrame.player = null
        }

        binding.tvLikesCount.text = "10"
        binding.tvCommentsCount.text = "10"
        binding.tvAuthorFollowStatus.text = "Follow"
    }

    /**
     * Prefers the post's short media, using the preview text and author canonical name. Otherwise
     * it uses the local video URI. If neither exists, it returns null and static media is shown
     * instead.
     */
    private fun buildMediaItem(
        postData: CreatePostData,
        post: Post
    ): MediaItem? {
        // Предпочитаем уже загруженное видео; иначе — локальный кэш; иначе — null (покажем картинку превью вместо ошибки)
        val shortMedia = post.getShortMedia()
        return if (shortMedia != null) {
            shortMedia.toMediaItem(post.getPreviewText(), post.author.canonicalName)
        } else {
            postData.shortVideoDtoLocal?.videoUri?.let { uri ->
                MediaItem.Builder().setUri(uri).build()
            }
        }
    }

    /**
     * Keeps the overlay visible whenever the player is not playing and hides it during playback.
     */
    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            binding.ivPlayPause.isVisible = isPlaying.not()
        }

    }
}

/*
 * Shows one short in a pager page: either a looping video, played through a ShortsPlaybackManager
 * created with the fragment, or a picture, along with the author, text, counters and action
 * buttons. The post and author come from the view model's flows, and each emission re-runs
 * showPost or showAuthor. The host pushes changes in through updatePost, updateAuthor and
 * setNewPost. Clicks go to the ShortPostActionsListener set by the host, whose callbacks feed
 * updated posts back into the view model. The player lives as long as the fragment, not its view,
 * and preparedSlug keeps it from reloading the same post.
 */
package com.alvetec.ui.fragment.redesign.shorts.v2

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alvetec.R
import com.alvetec.databinding.FragmentShortsPlaybackBinding
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.SubscriptionStatus
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.ui.fragment.redesign.shorts.ShortPostActionsListener
import com.alvetec.ui.utils.extensions.setImage
import kotlinx.coroutines.flow.collectLatest

/**
 * One page of the shorts pager: the short's video (or its picture), author, text, counters and
 * actions. The video plays while the page is the current one (resumed) and pauses otherwise.
 */
class ShortsPlaybackFragment : Fragment(R.layout.fragment_shorts_playback) {

    private val binding by viewBinding(FragmentShortsPlaybackBinding::bind)
    private val vm: ShortsPlaybackViewModel by viewModels()

    private var postListener: ShortPostActionsListener? = null
    /**
     * Created in onCreate with the fragment's lifecycle, so it pauses on the fragment's onPause
     * and is released on its onDestroy.
     */
    private lateinit var shortsPlaybackManager: ShortsPlaybackManager

    /** Slug of the post whose video the player holds, so a re-bind of the same post keeps playing. */
    private var preparedSlug: String? = null

    fun setPostListener(listener: ShortPostActionsListener) {
        postListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model survives recreation and may hold a newer post than the arguments, so the
        // argument is read only while it is still empty.
        if (vm.postFlow.value == null) {
            @Suppress("DEPRECATION")
            vm.init(requireArguments().getParcelable(ARG_POST) as? Post)
        }
        // The third argument turns on the disk cache for network videos.
        shortsPlaybackManager = ShortsPlaybackManager(requireContext(), lifecycle, true)
        shortsPlaybackManager.addListener(playerListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Two collectors are needed because each collect suspends for the life of the view; null
        // values are skipped.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.postFlow.collectLatest { it?.let(::showPost) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.authorFlow.collectLatest { it?.let(::showAuthor) }
        }
        binding.ivPlayPause.setOnClickListener { onPlayPauseClick() }
        binding.btPlayPauseSmall.setOnClickListener { onPlayPauseClick() }
        binding.btPlayPauseFull.setOnClickListener { onPlayPauseClick() }
    }

    override fun onResume() {
        super.onResume()
        // Starts playback only when a video is prepared; a picture or the end marker leaves
        // preparedSlug null.
        if (preparedSlug != null) shortsPlaybackManager.player.play()
    }

    override fun onDestroyView() {
        // The player outlives the view, so it is detached here; showMedia attaches it again to the
        // next view.
        binding.videoFrame.player = null
        super.onDestroyView()
    }

    /** Shows the new data of the same post (likes, comments). */
    fun updatePost(updatedPost: Post) {
        if (!isAdded) return
        // An update for another slug is ignored, so a late update cannot replace this page's post.
        if (vm.postFlow.value?.slug == updatedPost.slug) vm.init(updatedPost)
    }

    fun updateAuthor(newAuthor: Author) {
        if (!isAdded) return
        if (vm.authorFlow.value?.slug == newAuthor.slug) vm.updateAuthor(newAuthor)
    }

    /** The page now shows another post (the one before it was deleted). */
    fun setNewPost(post: Post) {
        if (!isAdded) return
        vm.init(post)
    }

    private fun onPlayPauseClick() {
        // No player is attached while a picture or the end marker is shown, so the click then does
        // nothing.
        val player = binding.videoFrame.player ?: return
        if (player.isPlaying) player.pause() else player.play()
    }

    private fun showPost(post: Post) {
        // The marker that ends the following feed offers the recommendations instead of a video.
        val isEndMarker = post.id == Post.SHORTS_GO_TO_RECOMMENDATIONS_ID
        binding.lcGoToRecommendationsContainer.isVisible = isEndMarker
        binding.llAuthorInfo.isVisible = !isEndMarker
        binding.lcGoToRecommendationsContainer.setOnClickListener {
            postListener?.onGoToRecommendationsClick()
        }
        if (isEndMarker) {
            binding.videoFrame.isVisible = false
            binding.vMedia.isVisible = false
            shortsPlaybackManager.player.stop()
            // Cleared so that a real post shown later on this page is prepared from scratch.
            preparedSlug = null
            return
        }

        binding.ivAvatar.setImage(post.author.getMainAvatarCircle())
        binding.ivAvatar.setOnClickListener { postListener?.onAuthorClick(post) }
        binding.avAuthorName.setAuthorName(post.author.getAuthorName())
        binding.avAuthorName.setCustomClickListener { postListener?.onAuthorClick(post) }
        binding.tvText.setText(post.getShortVideoText())
        binding.tvPromoted.isVisible = post.promoted

        val original = post.original
        binding.llRepostContainer.isVisible = original != null
        if (original != null) {
            binding.anRepostAuthorName.setAuthorName(original.author.getAuthorName())
            binding.anRepostAuthorName.setCustomClickListener { postListener?.onRepostAuthorClick(post) }
        }

        binding.tvLikesCount.text = post.statistics.getLikesFormatted()
        binding.ivLike.isSelected = post.hasLike
        binding.tvCommentsCount.text = post.statistics.getCommentsFormatted()
        binding.ivLike.setOnClickListener {
            // The listener hands back the changed post, and re-initialising the view model re-runs
            // showPost with it.
            postListener?.onLikeClick(post) { updated -> vm.init(updated) }
        }
        binding.ivComment.setOnClickListener {
            postListener?.onCommentsClick(post) { updated -> vm.init(updated) }
        }
        binding.ivShare.setOnClickListener { postListener?.onShareClick(post) }
        // A deleted short leaves the pager through the view model's deleted-post event.
        binding.ivMore.setOnClickListener { postListener?.onMoreClick(post) {} }
        binding.tvAuthorFollowStatus.setOnClickListener {
            postListener?.onFollowClick(post) { updated -> vm.init(updated) }
        }

        showMedia(post)
    }

    private fun showMedia(post: Post) {
        val shortMedia = post.getShortMedia()
        // The picture view gets the media even when the video is shown, and null when the post has
        // none.
        binding.vMedia.setMedia(shortMedia?.toMotoMedia())
        if (shortMedia == null || !shortMedia.isVideo()) {
            binding.videoFrame.isVisible = false
            binding.vMedia.isVisible = true
            binding.videoFrame.player = null
            shortsPlaybackManager.player.stop()
            preparedSlug = null
            return
        }
        binding.videoFrame.isVisible = true
        binding.vMedia.isVisible = false
        val player = shortsPlaybackManager.player
        binding.videoFrame.player = player
        // A post shown again with the same slug keeps the loaded media and playback position, so
        // the video does not restart.
        if (preparedSlug != post.slug) {
            player.setMediaItem(shortMedia.toMediaItem(post.getPreviewText(), post.author.canonicalName))
            player.prepare()
            preparedSlug = post.slug
        }
        // A page that is not resumed prepares and buffers but does not play; onResume starts it.
        player.playWhenReady = isResumed
    }

    private fun showAuthor(author: Author) {
        // Any other subscription status hides the follow control.
        binding.tvAuthorFollowStatus.isVisible = author.subscription == SubscriptionStatus.AVAILABLE ||
            author.subscription == SubscriptionStatus.SUBSCRIBED
        binding.tvAuthorFollowStatus.text =
            if (author.subscription == SubscriptionStatus.SUBSCRIBED) "Following" else "Follow"
    }

    /**
     * Initialised at construction, so it already exists when onCreate registers it, even though it
     * is declared last.
     */
    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // The player outlives the page's view while the page is off screen.
            if (view == null) return
            binding.ivPlayPause.isVisible = !isPlaying
        }
    }

    companion object {
        private const val ARG_POST = "post"

        /**
         * The post travels in the arguments and is read once, in onCreate, while the view model is
         * still empty.
         */
        fun newInstance(post: Post): ShortsPlaybackFragment =
            ShortsPlaybackFragment().apply {
                arguments = Bundle().apply { putParcelable(ARG_POST, post) }
            }
    }
}

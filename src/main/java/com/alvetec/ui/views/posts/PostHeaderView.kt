/*
 * Renders a post's header: avatar, author name, a promoted or recommended status line, a follow
 * button and an overflow menu. setPost stores the display type, wires the menu to that post and
 * fills in the author section. The display type then decides which author is shown, whether the
 * recommendation label can appear and whether the follow button is visible. Click handling is
 * fixed in init and reads the callback fields at tap time, so callbacks may be set before or after
 * setPost.
 */
package com.alvetec.ui.views.posts

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvetec.R
import com.alvetec.databinding.LayoutPostHeaderBinding
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.SubscriptionStatus
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostDisplayType
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.ui.fragment.redesign.post.PostManager
import com.alvetec.ui.utils.extensions.gone
import com.alvetec.ui.utils.extensions.setImage
import com.alvetec.ui.utils.extensions.visible

class PostHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutPostHeaderBinding
    /**
     * Written by setPost and read by setAuthorInfo, so a direct setAuthorInfo call uses the type
     * from the last setPost.
     */
    private var displayType: PostDisplayType = PostDisplayType.DEFAULT

    private var onMenuItemSelectedCallback: ((Post, MenuItem) -> Unit)? = null
    private var onAvatarClickedCallback: (() -> Unit)? = null
    private var onFollowClickedCallback: (() -> Unit)? = null

    init {
        inflate(context, R.layout.layout_post_header, this)
        binding = LayoutPostHeaderBinding.bind(this)

        binding.btnActionFollowStatus.setOnClickListener {
            Log.d("APP_TAG", "PostHeaderView: tvFollow.setOnClickListener")
            onFollowClickedCallback?.invoke()
        }
        binding.ivAuthorAvatar.setOnClickListener {
            onAvatarClickedCallback?.invoke()
        }
        // Taps on the name and on the avatar both go to the same avatar callback.
        binding.tvAuthorName.setOnClickListener {
            onAvatarClickedCallback?.invoke()
        }
    }

    fun setPost(post: Post, displayType: PostDisplayType = PostDisplayType.DEFAULT) {
        // Must be stored before setAuthorInfo runs, because setAuthorInfo reads it to choose the
        // author and the labels.
        this.displayType = displayType
        setMenu(post)
        setAuthorInfo(post.author, post)
    }

    fun setMenuClickListener(onMenuItemSelected: (Post, MenuItem) -> Unit) {
        this.onMenuItemSelectedCallback = onMenuItemSelected
    }

    fun setOnAvatarClicked(onAvatarClicked: () -> Unit) {
        this.onAvatarClickedCallback = onAvatarClicked
    }

    fun setOnFollowClicked(onFollowClicked: (() -> Unit)?) {
        this.onFollowClickedCallback = onFollowClicked
    }

    fun hideMenu() {
        binding.ibMenu.gone()
    }

    fun showMenu() {
        binding.ibMenu.visible()
    }

    private fun setMenu(post: Post) {
        // Every setPost shows the menu button again, so hideMenu must be called after setPost for
        // the button to stay hidden.
        showMenu()
        binding.ibMenu.setOnClickListener {
            // The menu is built on each tap from the post captured at setPost, so it reflects that
            // post's flags.
            val menuId = PostManager.getPostMenu(post)
            val popup = PopupMenu(context, binding.ibMenu)
            popup.inflate(menuId)

            if (!post.canUpdate) {
                popup.menu.removeItem(R.id.menu_edit)
            }
            if (!post.canRemove) {
                popup.menu.removeItem(R.id.menu_delete)
            }

            // With no callback set, the popup still shows, but selecting an item does nothing
            // here.
            onMenuItemSelectedCallback?.let { onMenuItemSelected ->
                popup.setOnMenuItemClickListener { item ->
                    onMenuItemSelected(post, item)
                    // Returning true marks the click as handled.
                    true
                }
            }
            popup.show()
        }
    }

    fun setAuthorInfo(author: Author, post: Post) {
        // In co-owner preview, a logbook post shows its sub-author (if present),
        // otherwise the logbook's owner_author, otherwise the logbook itself.
        val authorToUse = if (
            displayType == PostDisplayType.CO_OWNER_PREVIEW &&
            post.author.type == PosterType.LOGBOOK
        ) {
            // For example, a logbook post with no subAuthor but with an owner_author shows the
            // owner; with neither, it shows the logbook author.
            post.subAuthor ?: post.author.owner_author ?: post.author
        } else {
            post.author
        }

        // An id of 0 or less gets the anonymous placeholder instead of a loaded avatar.
        if (authorToUse.id > 0) {
            binding.ivAuthorAvatar.setImage(authorToUse.getMainAvatarCircle())
        } else {
            binding.ivAuthorAvatar.setImageResource(R.drawable.ic_post_author_anonym_rounded)
        }
        binding.tvAuthorName.setAuthor(authorToUse)
        binding.tvAuthorName.visibility = View.VISIBLE

        // Promotion is checked first, so a post that is both promoted and recommended shows only
        // the promoted label.
        val isPromotedForAll = post.promoted
        // The recommendation label appears only in the home feed and never on posts the viewer can
        // update.
        val isRecommendedForYou = displayType == PostDisplayType.HOME_FEED && post.recommendation && !post.canUpdate
        when {
            isPromotedForAll -> {
                binding.tvStatus.visibility = View.VISIBLE
                binding.tvStatus.setText(R.string.post_promoted)
            }
            isRecommendedForYou -> {
                binding.tvStatus.visibility = View.VISIBLE
                binding.tvStatus.setText(R.string.post_recommended_for_you)
            }
            else -> {
                binding.tvStatus.visibility = View.GONE
            }
        }

        // Hide the follow button by default; only show it in the Home feed and only when the author allows subscription.
        when (displayType) {
            PostDisplayType.HOME_FEED -> {
                // Uses the author argument rather than authorToUse; through setPost the two match,
                // since they differ only in co-owner preview, where the button is hidden anyway.
                binding.btnActionFollowStatus.visibility = if (author.subscription == SubscriptionStatus.AVAILABLE) View.VISIBLE else View.GONE
            }
            PostDisplayType.CO_OWNER_PREVIEW,
            PostDisplayType.DEFAULT -> {
                binding.btnActionFollowStatus.visibility = View.GONE
            }
        }
    }
}

/*
 * Binds one feed post into a RecyclerView row through Groupie, filling header, body text, media
 * gallery, first link card, counters, an embedded repost and tag chips. bind runs the per-section
 * helpers in turn and forwards user actions to the optional PostActionsListener, so a null
 * listener leaves the row display-only. Two GroupieAdapter instances owned by the item feed the
 * nested repost and tag lists. isSameAs and hasSameContentAs drive Groupie's diffing by post id
 * and by full post equality.
 */
package com.alvetec.ui.adapter.post

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.widget.TextView
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import com.alvetec.R
import com.alvetec.databinding.ItemPostBinding
import com.alvetec.domain.domain.model.posts.Link
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostDisplayType
import com.alvetec.domain.domain.model.posts.PostFeedType
import com.alvetec.domain.models.MotoMedia
import com.alvetec.ui.adapter.redesign.post.repost.RepostGroup
import com.alvetec.ui.fragment.redesign.post.PostManager
import com.alvetec.ui.utils.DateFormatter
import com.alvetec.ui.utils.extensions.gone
import com.alvetec.ui.utils.extensions.makeLinksSpannable
import com.alvetec.ui.utils.extensions.openLink
import com.alvetec.ui.utils.extensions.setImage
import com.alvetec.ui.utils.extensions.visible
import com.alvetec.ui.views.MotoMediaGalleryView
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

/**
 * Writes "Source: " followed by the given text underlined; a null text yields just the prefix,
 * because the span then covers the empty range 0 to 0.
 */
fun setSourceUnderlinedText(textView: TextView, text: String?) {
    val sourcePrefix = "Source: "
    val fullText = SpannableStringBuilder().apply {
        append(sourcePrefix)

        val underlinedText = SpannableString(text ?: "")
        underlinedText.setSpan(UnderlineSpan(), 0, text?.length ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        append(underlinedText)
    }
    textView.text = fullText
}

/**
 * feedType is only passed back through onPostShown, and displayType only to the header's setPost.
 */
data class PostItem(
    var post: Post,
    val feedType: PostFeedType,
    private val listener: PostActionsListener?,
    private val displayType: PostDisplayType = PostDisplayType.DEFAULT
) :
    BindableItem<ItemPostBinding>() {

    private var isLoading = false
    /**
     * Each item keeps its own nested adapters, so replaceAll on a rebind diffs against the chips
     * or repost this item showed last time.
     */
    private val tagAdapter = GroupieAdapter()
    private val repostAdapter = GroupieAdapter()

    override fun initializeViewBinding(view: View): ItemPostBinding {
        return ItemPostBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_post
    }

    override fun bind(viewHolder: ItemPostBinding, position: Int) {
        // Passes the item itself; the handlers read its post property when tapped, not at bind
        // time.
        setupListeners(viewHolder, this)

        viewHolder.postHeader.setPost(post, displayType)
        viewHolder.postHeader.setMenuClickListener { post, menuItem ->
            listener?.onMenuClicked(
                post,
                menuItem
            )
        }
        viewHolder.postHeader.setOnAvatarClicked {
            listener?.onPostAvatarClicked(post)
        }
        // The follow callback receives this PostItem, not the post, because this inside the lambda
        // is the enclosing item.
        viewHolder.postHeader.setOnFollowClicked {
            listener?.onFollowClick(
                this
            )
        }
        showPostBody(viewHolder, post)
        processImageMedia(viewHolder, post.getAllMotoMedia())
        processLink(
            viewHolder,
            post.getAllLinks().firstOrNull()?.toLink()
        )
        processBottomPanel(viewHolder, post)

        val tags = post.tags ?: emptyList()

        // A post with an original is a repost: the original is rendered as one RepostGroup in the
        // nested list, otherwise the nested list is cleared and hidden.
        post.original?.let { original ->
            repostAdapter.replaceAll(
                listOf(
                    RepostGroup(
                        original,
                        object : MotoMediaGalleryView.MediaClickListener {
                            override fun onMotoMediaClick(allMedia: List<MotoMedia>, position: Int) {
                                listener?.onMotoGalleryMediaClick(allMedia, position)
                            }

                            // Looks up post.original again at tap time, so nothing is sent if it
                            // has since become null.
                            override fun onMoreClick() {
                                post.original?.let {
                                    listener?.onPostClicked(it)
                                }
                            }
                        },
                        this.listener
                    )
                )
            )
            viewHolder.rvRepost.adapter = repostAdapter
            viewHolder.rvRepost.visibility = View.VISIBLE
        } ?: run {
            repostAdapter.clear()
            viewHolder.rvRepost.visibility = View.GONE
        }

        if (tags.isEmpty()) {
            tagAdapter.clear()
            viewHolder.rvTags.visibility = View.GONE
        } else {
            // Each chip's callback ignores the string the chip passes back and reports the tag
            // object together with the post.
            tagAdapter.replaceAll(tags.map { tag ->
                PostPreviewTagItem(
                    tag = tag.name,
                    onTagClick = {
                        this.listener?.onTagClicked(post, tag)
                    }
                )
            })
            viewHolder.rvTags.adapter = tagAdapter
            viewHolder.rvTags.visibility = View.VISIBLE
        }

        // A missing display source falls back to the literal text unknown, giving "Source:
        // unknown".
        if (post.import_metadata != null) {
            setSourceUnderlinedText(viewHolder.tvSource, post.import_metadata?.getSourceToDisplay() ?: "unknown")
            viewHolder.tvSource.setOnClickListener {
                listener?.onSourceClick(
                    post
                )
            }
            viewHolder.tvSource.visibility = View.VISIBLE
        } else {
            // Replacing the click handler with an empty one stops a recycled view from keeping a
            // previous post's source action.
            viewHolder.tvSource.setOnClickListener { }
            viewHolder.tvSource.visibility = View.GONE
        }

        // Reported on every bind, so a rebind of the same post reports it again.
        listener?.onPostShown(post, feedType)
    }

    override fun unbind(viewHolder: GroupieViewHolder<ItemPostBinding>) {
        // The binding is taken before super.unbind; the four sections hidden below are shown again
        // by bind only when the next post has that content.
        val binding = viewHolder.binding
        super.unbind(viewHolder)

        binding.imageContainer.gone()
        binding.tvAnnounce.gone()
        binding.tvTitle.gone()
        binding.linkContainer.gone()
    }

    private fun processBottomPanel(view: ItemPostBinding, post: Post) {
        processCount(
            tv = view.bottomPanel.layoutPostCounters.tvCommentsCount,
            count = post.statistics.comments
        )

        processCount(
            tv = view.bottomPanel.layoutPostCounters.tvRepostsCount,
            count = post.statistics.reposts
        )

        PostManager.processLike(
            ivLike = view.bottomPanel.layoutPostCounters.layoutVote.ivLike,
            isLiked = post.hasLike,
            tvLikesCount = view.bottomPanel.layoutPostCounters.layoutVote.tvLikesCount,
            likesCount = post.statistics.rating
        )
        view.bottomPanel.layoutPostCounters.tvCreateDate.text =
            DateFormatter.toDefaultFormat(view.root.context, post.createdAt)
    }

    /**
     * Counts are always shown, zero included: a count of 0 displays "0".
     */
    private fun processCount(tv: TextView, count: Int) {
        tv.text = count.toString()
        tv.visibility = View.VISIBLE
    }

    private fun setupListeners(itemView: ItemPostBinding, post: PostItem) {
        itemView.bottomPanel.layoutPostCounters.layoutVote.ivLike.setOnClickListener {
            listener?.onUpvoteClicked(post.post)
        }

        itemView.bottomPanel.layoutPostCounters.ibShare.setOnClickListener {
            listener?.onShareClicked(post.post)
        }

        itemView.bottomPanel.layoutPostCounters.ibComments.setOnClickListener {
            listener?.onCommentsClicked(post.post)
        }

        // Tapping elsewhere on the row hands the whole item to onShowButtonClicked; taps on the
        // announce text are forwarded here too.
        itemView.root.setOnClickListener {
            listener?.onShowButtonClicked(post)
        }
    }

    private fun showPostBody(itemView: ItemPostBinding, post: Post) {
        if (post.category == null) {
            itemView.tvLogbookCategoryTitle.visibility = View.GONE
            itemView.tvLogbookCategory.visibility = View.GONE
        } else {
            itemView.tvLogbookCategoryTitle.visibility = View.VISIBLE
            itemView.tvLogbookCategory.visibility = View.VISIBLE
            itemView.tvLogbookCategory.text = post.category?.name
        }

        // Falls back to the generated announce when the post has none of its own
        val announce = post.announce ?: post.generatedAnnounce
        if (announce != null) {
            itemView.tvAnnounce.visible()
            itemView.tvAnnounce.movementMethod = LinkMovementMethod.getInstance()
            itemView.tvAnnounce.text = announce.makeLinksSpannable(itemView.root.context, R.color.colorTextSecondary)

            // lineCount is only known after layout, so the check runs once just before the next
            // draw: an announce laid out in 3 lines shows the see-more views, one in 2 lines hides
            // them.
            OneShotPreDrawListener.add(itemView.tvAnnounce) {
                itemView.tvSeeMore.visibility =
                    if (itemView.tvAnnounce.lineCount > 2) View.VISIBLE else View.GONE
                itemView.tvSeeMoreBg.visibility =
                    if (itemView.tvAnnounce.lineCount > 2) View.VISIBLE else View.GONE
            }
        } else {
            itemView.tvSeeMore.visibility = View.GONE
            itemView.tvSeeMoreBg.visibility = View.GONE
        }
        itemView.tvAnnounce.setOnClickListener { itemView.root.callOnClick() }

        // A null or blank titleToShow hides the title view.
        val title = post.titleToShow.takeUnless { it.isNullOrBlank() }
        if (title != null) {
            itemView.tvTitle.visible()
            itemView.tvTitle.text = title
        } else {
            itemView.tvTitle.gone()
        }

        // Body visibility is computed from post.title and the announce, not from titleToShow; the
        // container stays visible if either is non-blank.
        val hasTitle = !post.title.isNullOrBlank()
        val hasAnnounce = !announce.isNullOrBlank()
        val hasBody = hasTitle || hasAnnounce

        if (!hasBody) {
            itemView.containerBody.gone()
        } else {
            itemView.containerBody.visible()
        }
    }

    /**
     * Both gallery views are hidden for a null or empty list, but only null returns early, so an
     * empty list is still handed to setMedia.
     */
    private fun processImageMedia(galleryView: ItemPostBinding, mediaFiles: List<MotoMedia>?) {
        galleryView.vMotoGallery.visibility =
            if (mediaFiles.isNullOrEmpty()) View.GONE else View.VISIBLE
        galleryView.imageContainer.visibility =
            if (mediaFiles.isNullOrEmpty()) View.GONE else View.VISIBLE

        mediaFiles ?: return

        galleryView.vMotoGallery.setMedia(mediaFiles)
        galleryView.vMotoGallery.setMediaClickListener(object :
            MotoMediaGalleryView.MediaClickListener {
            override fun onMotoMediaClick(
                allMedia: List<MotoMedia>,
                position: Int
            ) {
                listener?.onMotoGalleryMediaClick(allMedia, position)
            }

            override fun onMoreClick() {
                listener?.onPostClicked(post)
            }
        })
    }

    private fun processLink(
        mainView: ItemPostBinding,
        link: Link?
    ) {
        val binding = mainView

        // Without a link the card is hidden; with one, it is filled, its close button hidden, and
        // a tap opens the URL from the row's context.
        if (link == null) {
            binding.linkContainer.visibility = View.GONE
        } else {
            binding.linkContainer.setOnClickListener {
                binding.root.context.openLink(link.url)
            }
            binding.iLink.tvTitle.text = link.title
            binding.iLink.tvSubtitle.text = link.description
            binding.iLink.tvUrl.text = link.url
            binding.iLink.ivLogo.setImage(link.url)
            binding.iLink.ivClose.visibility = View.GONE
            binding.linkContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Groupie rebinds when this returns false: content matches only for an equal post under
     * data-class equality and while isLoading is false.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is PostItem && post == other.post && !isLoading
    }

    /**
     * Identity is the post id, so an edited post with the same id is treated as the same row and
     * then compared for content.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is PostItem && post.id == other.post.id
    }
}

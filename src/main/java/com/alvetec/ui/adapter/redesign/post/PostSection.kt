/*
 * Builds one feed post as a Groupie section. The constructor creates the child items from the
 * post, and init adds them in a fixed order: an optional "published as" block, then header,
 * category, texts, gallery, link, repost, tags, source and statistics, and finally an optional
 * divider. updatePost later swaps the new post into the header, texts, statistics and postItem and
 * rebuilds the "published as" block. The other children keep the post they were built with.
 * onAuthorUpdate feeds author changes into that same path.
 */
package com.alvetec.ui.adapter.redesign.post

import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.SubscriptionStatus
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostDisplayType
import com.alvetec.domain.domain.model.posts.PostFeedType
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.models.MotoMedia
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.post.PostActionsListener
import com.alvetec.ui.adapter.post.PostCategoryItem
import com.alvetec.ui.adapter.post.PostHeaderPublishedAs
import com.alvetec.ui.adapter.post.PostItem
import com.alvetec.ui.adapter.post.PostLinkItem
import com.alvetec.ui.adapter.post.PostStatisticsItem
import com.alvetec.ui.adapter.post.PostTagsItem
import com.alvetec.ui.adapter.post.PostTextsItem
import com.alvetec.ui.adapter.post.gallery.PostGallery1Item
import com.alvetec.ui.adapter.post.gallery.PostGallery2Item
import com.alvetec.ui.adapter.post.gallery.PostGallery3Item
import com.alvetec.ui.adapter.post.gallery.PostGallery4Item
import com.alvetec.ui.adapter.post.gallery.PostGallery5Item
import com.alvetec.ui.adapter.post.gallery.PostGallery6Item
import com.alvetec.ui.adapter.redesign.PostSourceItem
import com.alvetec.ui.adapter.redesign.post.repost.RepostGroup
import com.alvetec.ui.views.MotoMediaGalleryView
import com.xwray.groupie.Group
import com.xwray.groupie.Section

data class PostSection(
    var post: Post,
    val feedType: PostFeedType,
    private val listener: PostActionsListener,
    private val displayType: PostDisplayType = PostDisplayType.DEFAULT,
    val needToAddDivider: Boolean = true
) : Section() {

    /**
     * Kept as its own sub-section and added first, so updatePostedAs can empty and refill it
     * without moving the other children.
     */
    private val postedAsSection = Section()
    val postItem: PostItem = PostItem(post, feedType, listener, displayType)

    private val postHeaderItem = PostHeaderItem(post, listener, displayType)
    private val textsItem = PostTextsItem(post, listener)
    private var linkItem: PostLinkItem? = post.link?.let { PostLinkItem(it, listener = listener) }

    /**
     * Built only when the post has an original; otherwise it stays null and is never added.
     */
    private var repostItem: RepostGroup? = post.original?.let {
        RepostGroup(it, object : MotoMediaGalleryView.MediaClickListener {
            override fun onMotoMediaClick(allMedia: List<MotoMedia>, position: Int) {
                listener.onMotoGalleryMediaClick(media = allMedia, index = position)
            }

            override fun onMoreClick() {
                // Reads the section's current post at click time, so after updatePost the click
                // opens the new post's original.
                this@PostSection.post.original?.let(listener::onPostClicked)
            }
        }, listener)
    }
    val statisticsItem = PostStatisticsItem(post, listener)
    private var postCategoryItem: PostCategoryItem? = null
    private var galleryItem: Group? = null

    init {
        updatePostedAs()
        add(postedAsSection)
        add(postHeaderItem)
        post.category?.let {
            postCategoryItem = PostCategoryItem(category = it)
            add(postCategoryItem!!)
        }
        add(textsItem)
        // Picks the gallery layout by media count. Counts above five share the six-layout item, so
        // 8 media gives PostGallery6Item, and no media adds no gallery.
        galleryItem = when (post.getAllMotoMedia().size) {
            0 -> null
            1 -> PostGallery1Item(post, listener)
            2 -> PostGallery2Item(post, listener)
            3 -> PostGallery3Item(post, listener)
            4 -> PostGallery4Item(post, listener)
            5 -> PostGallery5Item(post, listener)
            else -> PostGallery6Item(post, listener)
        }
        galleryItem?.let { add(it) }
        linkItem?.let { add(it) }
        repostItem?.let { add(it) }
        // A null tag list counts as empty, so no tags item is added.
        val needToShowTags = (post.tags ?: emptyList()).isNotEmpty()
        if (needToShowTags) add(PostTagsItem(post, listener))
        add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
        post.import_metadata?.let { metadata ->
            add(
                PostSourceItem(metadata) {
                    // Passes the section's current post, not the one captured at construction.
                    listener.onSourceClick(this@PostSection.post)
                }
            )
        }
        add(statisticsItem)
        if (needToAddDivider) {
            add(DividerItem(
                marginStartDimenId = R.dimen.redesign_default_margin_3_4,
                marginHorizontalDimenId = R.dimen.redesign_default_margin
            ))
        }
    }

    /**
     * Stores the new post and sets it on each refreshed item before that item's notifyChanged, so
     * the rebind reads the new data.
     */
    fun updatePost(newPost: Post) {
        post = newPost
        postItem.post = post
        // Runs before the notifications so the "published as" block matches the new author and
        // sub-author.
        updatePostedAs()
        postItem.notifyChanged()
        postHeaderItem.post = newPost
        postHeaderItem.notifyChanged()
        textsItem.post = newPost
        textsItem.notifyChanged()
        galleryItem?.let { }
        statisticsItem.post = newPost
        statisticsItem.notifyChanged()
    }

    // Shows the "published as" header only in the home feed, for a followed sub-author posting via an unfollowed non-user poster.
    private fun updatePostedAs() {
        val isHomeFeed = displayType == PostDisplayType.HOME_FEED
        val isFollowingAuthor = post.subAuthor?.subscription == SubscriptionStatus.SUBSCRIBED
        val isNotFollowingPoster = post.author.subscription != SubscriptionStatus.SUBSCRIBED && post.author.type != PosterType.USER
        val needToShow = isHomeFeed && isFollowingAuthor && isNotFollowingPoster
        // Clearing first keeps repeated calls from stacking duplicate headers.
        postedAsSection.clear()
        post.subAuthor?.let {
            // When shown, the block is a spacer, the header and a smaller spacer. Otherwise, or
            // when there is no sub-author, the block stays empty.
            if (needToShow) {
                postedAsSection.add(EmptySpaceItem(R.dimen.redesign_default_margin_3_4))
                postedAsSection.add(PostHeaderPublishedAs(it) {
                    listener.onAuthorClick(it)
                })
                postedAsSection.add(EmptySpaceItem(R.dimen.redesign_default_margin_1_4))
            }
        }
    }

    fun onAuthorUpdate(newAuthor: Author) {
        // Matches authors by slug only and ignores updates for other authors. Only the author
        // field changes through copy before the full update runs.
        if (post.author.slug == newAuthor.slug) {
            updatePost(post.copy(author = newAuthor))
        }
    }
}

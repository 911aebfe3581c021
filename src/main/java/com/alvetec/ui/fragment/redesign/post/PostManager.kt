/*
 * Builds the Groupie item list for a post's detail screen, and offers helpers for the like icon
 * and for choosing a post's overflow menu. getPostDetailsFullBlocksByListener adds blocks in a
 * fixed order: optional approval card, category, title, content blocks from
 * getPostDetailsBlocksItems, repost, tag carousel, source and statistics. Every click is routed to
 * the supplied PostActionsListener or callbacks. The statistics item is returned both inside the
 * list and on its own, so callers can reach it directly. RedesignAuthorRepo is resolved through
 * Koin only inside getCurrentUserCachedSlug.
 */
package com.alvetec.ui.fragment.redesign.post

import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alvetec.R
import com.alvetec.domain.domain.model.posts.ItemUnknownContent
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.TusGalleryContent
import com.alvetec.domain.domain.model.posts.TusTextContent
import com.alvetec.domain.domain.model.posts.TusYoutubePostItem
import com.alvetec.domain.models.MotoMedia
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.CarouselGroup
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.post.InfoWithActionCardOrangeItem
import com.alvetec.ui.adapter.post.MediaGroupieItem
import com.alvetec.ui.adapter.post.PostActionsListener
import com.alvetec.ui.adapter.post.PostPreviewTagItem
import com.alvetec.ui.adapter.post.PostStatisticsGroupieItem
import com.alvetec.ui.adapter.post.text.BodyTextGroupieItem
import com.alvetec.ui.adapter.post.text.PostCategoryGroupieItem
import com.alvetec.ui.adapter.post.text.TitleTextGroupieItem
import com.alvetec.ui.adapter.redesign.PostSourceItem
import com.alvetec.ui.adapter.redesign.post.editor.blocks.youtube.EditorBlockYoutubeItemPreview
import com.alvetec.ui.adapter.redesign.post.repost.RepostGroup
import com.alvetec.ui.utils.CounterFormatter
import com.alvetec.ui.views.MotoMediaGalleryView
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object PostManager : KoinComponent {

    /**
     * Falls back to a fixed placeholder when no slug is cached, so the sub-owner check in
     * getPostMenu always receives a non-null string.
     */
    private fun getCurrentUserCachedSlug(): String {
        return get<RedesignAuthorRepo>().getMyCachedSlug() ?: "not_authorized_none"
    }

    fun getPostDetailsFullBlocksByListener(
        post: Post,
        onYouTubeDeleteClick: (() -> Unit)?,
        onCoOwnerPostApproveClick: ((post: Post) -> Unit)?,
        postActionsListener: PostActionsListener,
    ): Pair<List<Group>, PostStatisticsGroupieItem> {

        val blocks = arrayListOf<Group>()
        val tags = GroupieAdapter()

        // The approval card needs both a handler and a logbook co-owner post; passing a null
        // handler hides it even for such posts.
        if (onCoOwnerPostApproveClick != null && post.isLogbookCoOwnerPost()) {
            val preview = InfoWithActionCardOrangeItem(
                text = post.getCoOwnerPostApproveText(),
                action = "Approve or decline post",
                onActionClickListener = { onCoOwnerPostApproveClick.invoke(post) }
            )

            blocks.add(preview)
            blocks.add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
        }

        post.category?.let { category ->
            blocks.add(PostCategoryGroupieItem(category.name))
        }

        post.title?.let { title ->
            blocks.add(TitleTextGroupieItem(title))
            blocks.add(EmptySpaceItem(R.dimen.redesign_default_margin_1_4))
        }

        // Gallery taps in the content blocks go to onMotoGalleryMediaClick, and their "more"
        // action opens this post through onPostClicked.
        blocks.addAll(
            getPostDetailsBlocksItems(
                post = post,
                openGalleryCallBack = { content, position ->
                    postActionsListener.onMotoGalleryMediaClick(
                        media = content,
                        index = position
                    )
                },
                onYouTubeDeleteClick = onYouTubeDeleteClick,
                onPostClick = { clickedPost -> postActionsListener.onPostClicked(clickedPost) }
            )
        )

        post.original?.let { originalPost ->
            blocks.add(
                RepostGroup(
                    repost = originalPost,
                    clickListener = object : MotoMediaGalleryView.MediaClickListener {
                        // Taps on media inside the reposted content use the same gallery handler
                        // as the post's own media.
                        override fun onMotoMediaClick(allMedia: List<MotoMedia>, position: Int) {
                            postActionsListener.onMotoGalleryMediaClick(
                                media = allMedia,
                                index = position
                            )
                        }

                        // "More" on the repost opens the original post, not the post that wraps
                        // it.
                        override fun onMoreClick() {
                            postActionsListener.onPostClicked(originalPost)
                        }
                    },
                    postActionsListener = postActionsListener
                )
            )
        }

        // A null or empty tag list adds nothing, neither the spacer nor the carousel.
        post.tags?.takeIf { it.isNotEmpty() }?.let { filteredTags ->
            blocks.add(EmptySpaceItem(R.dimen.redesign_default_margin))
            // The carousel wraps the tags adapter itself, so the items added to it below are what
            // the carousel shows.
            blocks.add(CarouselGroup(tags, R.dimen.redesign_default_margin_3_4))
            tags.clear()

            // Each tag item captures both the post and its tag, so onTagClicked knows which tag
            // was tapped.
            tags.addAll(
                filteredTags.map { tag ->
                    PostPreviewTagItem(tag.name) { postActionsListener.onTagClicked(post, tag) }
                }
            )
        }

        // This spacer is always added, whether or not a source item follows.
        blocks.add(EmptySpaceItem(R.dimen.redesign_default_margin))

        post.import_metadata?.let { metadata ->
            blocks.add(PostSourceItem(metadata) { postActionsListener.onSourceClick(post) })
        }

        // Upvote, downvote and share callbacks are bound to this post, so the item does not need
        // to know the listener.
        val statsItem = PostStatisticsGroupieItem(
            post = post,
            upvoteCallback = { postActionsListener.onUpvoteClicked(post) },
            downvoteCallback = { postActionsListener.onDownvoteClicked(post) },
            shareCallback = { postActionsListener.onShareClicked(post) }
        )
        blocks.add(statsItem)

        // The same statistics instance is the last block and the second value of the pair.
        return blocks to statsItem
    }

    /**
     * Maps each content block to its item followed by a spacer, flattens them, and drops the final
     * element. For gallery then text, [Media, Space, Text, Space] becomes [Media, Space, Text].
     * Unknown blocks add nothing. No blocks gives an empty list, since dropLast on an empty list
     * stays empty.
     */
    private fun getPostDetailsBlocksItems(
        post: Post,
        openGalleryCallBack: (content: List<MotoMedia>, position: Int) -> Unit,
        onYouTubeDeleteClick: (() -> Unit)?,
        onPostClick: (post: Post) -> Unit
    ): List<Group> {
        // Null entries in a gallery are filtered out before the media item is built.
        return post.getAllBlocks().map { block ->
            when (block) {
                is TusGalleryContent -> listOf(
                    MediaGroupieItem(
                        block.gallery.data.filterNotNull(),
                        selectedCallback = { content, position -> openGalleryCallBack.invoke(content, position) },
                        onMoreClick = { onPostClick.invoke(post) }
                    ),
                    EmptySpaceItem(R.dimen.redesign_default_margin_3_4)
                )

                is TusTextContent -> listOf(
                    BodyTextGroupieItem(block.text),
                    EmptySpaceItem(R.dimen.redesign_default_margin_3_4)
                )

                is TusYoutubePostItem -> listOf(
                    EditorBlockYoutubeItemPreview(
                        youtubePostItem = block.youtube,
                        onDeleteClick = onYouTubeDeleteClick,
                        onPreviewClick = { openGalleryCallBack.invoke(listOf(MotoMedia.YouTube(block.youtube)), 0) },
                    ),
                    EmptySpaceItem(R.dimen.redesign_default_margin_3_4)
                )

                is ItemUnknownContent -> emptyList()
            }
        // the trailing spacer after the last block is not shown
        }.flatten().dropLast(1)
    }

    /**
     * Tints the like icon with the error color when liked and the secondary icon color otherwise,
     * resolving both from the ImageView's context. It then writes likesCount formatted by
     * CounterFormatter into the text view.
     */
    fun processLike(
        ivLike: ImageView,
        isLiked: Boolean,
        tvLikesCount: TextView,
        likesCount: Int
    ) {
        val context = ivLike.context
        ivLike.imageTintList = if (isLiked) {
            ContextCompat.getColorStateList(context, R.color.redesign_error)
        } else {
            ContextCompat.getColorStateList(context, R.color.colorIconSecondary)
        }
        tvLikesCount.text = CounterFormatter.format(likesCount)
    }

    /**
     * Returns a menu resource id. An editable menu is chosen when the post can be updated or
     * removed. Its co-owner variant is used when the author is a logbook sub-owner for the current
     * user's cached slug. Otherwise the plain post menu is used.
     */
    fun getPostMenu(post: Post): Int {
        return if (post.canUpdate || post.canRemove) {
            if (post.author.isLogbookSubOwnerAuthor(getCurrentUserCachedSlug())) {
                R.menu.menu_post_co_owner_editable
            } else {
                R.menu.menu_post_editable
            }
        } else {
            R.menu.menu_post
        }
    }
}

/*
 * Groups one post into a list section made of an optional author header, the post row, a spacer
 * and the statistics row. The child callbacks read this.post or mockPostItem.post when they fire,
 * not the constructor value, so after updatePost the clicks act on the new post. updatePost
 * rebuilds the header and the PostItem, then redraws the two rows in place rather than re-adding
 * them.
 */
package com.alvetec.ui.adapter.logbook

import android.util.Log
import com.alvetec.R
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostDisplayType
import com.alvetec.domain.domain.model.posts.PostFeedType
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.post.PostActionsListener
import com.alvetec.ui.adapter.post.PostItem
import com.alvetec.ui.adapter.post.PostStatisticsGroupieItem
import com.alvetec.ui.adapter.redesign.post.PostHeaderItem
import com.xwray.groupie.Section

data class LogbookPostSection(
    var post: Post,
    var needToShowAuthor: Boolean,
    private val listener: PostActionsListener
) : Section() {
    var mockPostItem: PostItem

    private val contentItem: LogbookPostItem
    private val statisticsItem: PostStatisticsGroupieItem

    init {
        mockPostItem = PostItem(post, PostFeedType.OTHER, listener)

        // Callbacks read the current post, which updatePost may replace
        contentItem =
            LogbookPostItem(
                post,
                !needToShowAuthor,
                { _, menuItem ->
                    listener.onMenuClicked(this.post, menuItem)
                },
                { listener.onPostClicked(this.post) },
                { listener.onSourceClick(this.post) }
            )

        statisticsItem =
            PostStatisticsGroupieItem(
                post,
                {
                    listener.onUpvoteClicked(this.post)
                },
                {
                    listener.onDownvoteClicked(this.post)
                },
                { listener.onShareClicked(this.post) }
            ) {
                // The comments click takes its post from mockPostItem, which updatePost rebuilds,
                // so it also follows the latest post.
                listener.onCommentsClicked(mockPostItem.post)
            }

        // With a header shown, the content row gets false for isMenuVisible, so its menu icon
        // appears only when there is no header.
        if (needToShowAuthor) {
            setHeader(PostHeaderItem(post, listener, PostDisplayType.CO_OWNER_PREVIEW))
        } else {
            removeHeader()
        }
        // Children are added in display order: the post row, a spacer, then statistics.
        add(contentItem)
        add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
        add(statisticsItem)
    }

    fun updatePost(newPost: Post) {
        post = newPost
        Log.d(
            "APP_TAG",
            "LogbookPostSection updatePost: author.slug ${newPost.author.id}  ${newPost.author.slug}" +
                " subAuthor?.slug ${newPost.subAuthor?.id} ${newPost.subAuthor?.slug}"
        )
        // The header is replaced with a new PostHeaderItem built from newPost, while the two rows
        // below keep their instances.
        if (needToShowAuthor) {
            setHeader(PostHeaderItem(newPost, listener, PostDisplayType.CO_OWNER_PREVIEW))
        } else {
            removeHeader()
        }
        mockPostItem = PostItem(newPost, PostFeedType.OTHER, listener)
        // notifyChanged after each assignment makes the row bind again with newPost.
        contentItem.post = newPost
        contentItem.notifyChanged()
        statisticsItem.post = newPost
        statisticsItem.notifyChanged()
    }
}

/*
 * Gives every PostActionsListener callback here an empty body, so post clicks, votes, shares, menu
 * taps and gallery taps end without effect. It has no fields, so it keeps no state between calls.
 */
package com.alvetec.ui.fragment.redesign.post.editor

import android.view.MenuItem

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostFeedType
import com.alvetec.domain.domain.model.tags.Tag
import com.alvetec.domain.models.MotoMedia
import com.alvetec.ui.adapter.post.PostActionsListener
import com.alvetec.ui.adapter.post.PostItem

/**
 * Just does nothing.
 */
class EmptyPostActionsListener : PostActionsListener {
    override fun onShowButtonClicked(item: PostItem) {}
    override fun onFollowClick(item: PostItem) {}
    override fun onFollowPostClick(post: Post) {}
    override fun onUpvoteClicked(post: Post) {}
    override fun onDownvoteClicked(post: Post) {}
    /**
     * The media list and position are never read, so an empty list or an out-of-range position has
     * no effect.
     */
    override fun onGalleryItemClicked(media: List<TusMedia>, position: Int) {}
    override fun onMotoGalleryMediaClick(media: List<MotoMedia>, position: Int) {}
    override fun onPostAvatarClicked(post: Post) {}
    override fun onAuthorClick(author: Author) {}
    override fun onCommentsClicked(post: Post) {}
    override fun onShareClicked(post: Post) {}
    override fun onShareLinkClicked(post: Post) {}
    override fun onMenuClicked(post: Post, menuItem: MenuItem) {}
    override fun onTagClicked(post: Post, tag: Tag) {}
    override fun onPostClicked(post: Post) {}
    override fun onRepostAuthorClick(repost: Post) {}
    override fun onRepostPostClick(repost: Post) {}
    /**
     * Both the post and its feed type are ignored, so showing a post records nothing through this
     * listener.
     */
    override fun onPostShown(post: Post, postFeedType: PostFeedType) {}
    override fun onSourceClick(post: Post) {}
}

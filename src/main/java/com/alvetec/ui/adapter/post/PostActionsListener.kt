/*
 * Callback contract a post list uses to report user actions on posts to its host: votes, comments,
 * sharing, follows, reposts, tags, menus, galleries and impressions. Most methods take the Post
 * concerned. onFollowClick and onShowButtonClicked take the whole PostItem, and the two gallery
 * methods take a media list and a tapped index, one with TusMedia and one with MotoMedia.
 */
package com.alvetec.ui.adapter.post

import android.view.MenuItem
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostFeedType
import com.alvetec.domain.domain.model.tags.Tag
import com.alvetec.domain.models.MotoMedia

interface PostActionsListener {
    fun onCommentsClicked(post: Post)
    fun onShareClicked(post: Post)
    fun onAuthorClick(author: Author)
    fun onPostClicked(post: Post)
    fun onUpvoteClicked(post: Post)
    fun onDownvoteClicked(post: Post)
    fun onFollowPostClick(post: Post)
    fun onRepostPostClick(repost: Post)
    fun onRepostAuthorClick(repost: Post)
    fun onPostAvatarClicked(post: Post)
    fun onMenuClicked(post: Post, menuItem: MenuItem)
    fun onGalleryItemClicked(media: List<TusMedia>, index: Int)
    /**
     * Reports that a post was shown, along with the feed type it appeared in.
     */
    fun onPostShown(post: Post, feedType: PostFeedType)
    fun onTagClicked(post: Post, tag: Tag)
    fun onMotoGalleryMediaClick(media: List<MotoMedia>, index: Int)
    fun onFollowClick(postItem: PostItem)
    fun onSourceClick(post: Post)
    fun onShowButtonClicked(postItem: PostItem)
    fun onShareLinkClicked(post: Post)
}

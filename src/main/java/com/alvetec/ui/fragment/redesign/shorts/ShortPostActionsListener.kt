/*
 * Callbacks a short-post view raises on user actions; like, follow and comments pass a callback
 * for the updated post, and more passes one for a deleted post.
 */
package com.alvetec.ui.fragment.redesign.shorts

import com.alvetec.domain.domain.model.posts.Post

interface ShortPostActionsListener {
    fun onGoToRecommendationsClick()
    /**
     * onMoreClick always needs a delete callback.
     */
    fun onLikeClick(post: Post, onUpdateSuccessCallBack: (post: Post) -> Unit)
    fun onFollowClick(post: Post, onUpdateSuccessCallBack: (post: Post) -> Unit)
    fun onCommentsClick(post: Post, onUpdateSuccessCallBack: (post: Post) -> Unit)
    fun onShareClick(post: Post)
    fun onMoreClick(post: Post, onDeleteCallBack: (Post) -> Unit)
    fun onAuthorClick(post: Post)
    fun onRepostAuthorClick(post: Post)
    fun onPostShown(post: Post)
}

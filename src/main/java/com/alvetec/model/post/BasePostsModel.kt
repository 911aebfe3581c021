/*
 * Open base for paged post lists. The last PostsList sets currentPage and canLoadMore, loaded
 * posts accumulate, and subclasses may extend reset.
 */
package com.alvetec.model.post

import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostsList

open class BasePostsModel {
    var postsList: PostsList? = null

    val canLoadMore: Boolean
        get() = postsList?.let { it.lastPage > it.currentPage } ?: false

    val currentPage: Int
        get() = postsList?.currentPage ?: 0

    open fun reset() {
        postsList = null
        loadedPosts.clear()
    }

    var loadedPosts: MutableList<Post> = mutableListOf()
}

/*
 * A comment node holding its nested replies, with reply paging read from repliesList.
 */
package com.alvetec.model.post

import com.alvetec.domain.domain.model.comments.Comment
import com.alvetec.domain.domain.model.comments.CommentsList

data class CommentsThread(
    val comment: Comment,
    var replies: List<CommentsThread>? = null,
    val repliesList: CommentsList? = null,
    var extraReplies: Int = 0,
) {
    val id: Int = comment.id

    /**
     * Computed once at construction; for example, total 5 plus extraReplies 2 gives 7. Later
     * changes to extraReplies do not update it.
     */
    var totalRepliesCount: Int = (repliesList?.total ?: 0) + extraReplies

    val canLoadMore: Boolean
        get() = repliesList?.let { it.lastPage > it.currentPage } ?: false

    val currentPage: Int
        get() = repliesList?.currentPage ?: 0
}

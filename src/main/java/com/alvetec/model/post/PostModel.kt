/*
 * Keeps the state behind one post's screen: the post, the last received page of its comments, and
 * the top-level comment threads loaded so far. Local edits never change a thread in place.
 * addTempComment and replaceCommentByPredicate put a copied thread at the same index of
 * loadedComments. A temporary comment is added first. It is later swapped for the server version
 * by replaceTempComment or dropped through removeComment. reset returns every field to its empty
 * state.
 */
package com.alvetec.model.post

import com.alvetec.domain.domain.model.comments.Comment
import com.alvetec.domain.domain.model.comments.CommentsList
import com.alvetec.domain.domain.model.posts.Post

class PostModel(val slug: String) {

    var post: Post? = null

    var commentsList: CommentsList? = null
    var loadedComments: MutableList<CommentsThread> = mutableListOf()
    /**
     * Added to the server total in getCommentsTotalCount, so comments that are not yet in
     * commentsList are still counted.
     */
    var extraComments: Int = 0

    val canLoadMore: Boolean
        get() = (commentsList?.lastPage ?: 0) > (commentsList?.currentPage ?: 0)
    fun getCurrentPage(): Int = commentsList?.currentPage ?: 0
    fun getCommentsTotalCount(): Int = (commentsList?.total ?: 0) + extraComments

    fun reset() {
        post = null
        commentsList = null
        loadedComments.clear()
        extraComments = 0
    }

    fun addTempComment(comment: Comment, parent: CommentsThread?): CommentsThread {
        val syntheticCommentItem = CommentsThread(comment)

        val commentParent = loadedComments.firstOrNull {
            // A reply to a nested reply matches through the replies check, so it is filed under
            // the top-level thread; with no match, the comment becomes a new top-level thread.
            it.id == parent?.id || it.replies?.contains(parent) == true
        }

        if (commentParent == null) {
            loadedComments.add(0, syntheticCommentItem)
        } else {
            val newReplies = commentParent.replies?.toMutableList() ?: mutableListOf()
            newReplies.add(0, syntheticCommentItem)

            val updatedParent = commentParent.copy(
                replies = newReplies,
                extraReplies = commentParent.extraReplies + 1
            )

            // The index is read before removal so the updated copy lands at the parent's old
            // position.
            val parentIndex = loadedComments.indexOf(commentParent)
            loadedComments.remove(commentParent)
            loadedComments.add(parentIndex, updatedParent)
        }

        return syntheticCommentItem
    }

    fun removeComment(comment: CommentsThread) {
        replaceCommentByPredicate(comment.id)
    }

    fun replaceComment(oldComment: CommentsThread, newComment: CommentsThread) {
        replaceCommentByPredicate(oldComment.id, newComment)
    }

    // temporary comments carry the id -1 until the server returns the real one
    fun replaceTempComment(comment: CommentsThread) {
        replaceCommentByPredicate(-1, comment)
    }

    private fun replaceCommentByPredicate(
        replacingCommentId: Int,
        replacedComment: CommentsThread? = null
    ) {
        // Returns without changes when neither a top-level thread nor a reply carries the id.
        val tempCommentParent = loadedComments.firstOrNull {
            it.id == replacingCommentId ||
                it.replies?.any { reply -> reply.comment.id == replacingCommentId } ?: false
        } ?: return

        val tempCommentParentIndex = loadedComments.indexOf(tempCommentParent)

        if (tempCommentParent.id == replacingCommentId) { //parent got replaced
            // A null replacement means deletion.
            loadedComments.removeAt(tempCommentParentIndex)
            replacedComment?.let {
                loadedComments.add(tempCommentParentIndex, it)
            }
        } else { //one of the replies got replaced
            val updatedReplies =
                tempCommentParent.replies?.toMutableList()?.run {
                    val tempReplyIndex = indexOfFirst { it.id == replacingCommentId }
                    removeAt(tempReplyIndex)

                    replacedComment?.let {
                        add(tempReplyIndex, it)
                    }

                    this
                }

            val updatedCommentParent =
                tempCommentParent.copy(
                    replies = updatedReplies,
                    extraReplies =
                    if (replacedComment != null) tempCommentParent.extraReplies else tempCommentParent.extraReplies - 1
                )

            loadedComments.removeAt(tempCommentParentIndex)
            loadedComments.add(tempCommentParentIndex, updatedCommentParent)
        }
    }
}

/*
 * Sends a new or edited comment to the server, then updates the locally held comment sections and
 * the post's comment count to match the returned comment.
 */
package com.alvetec.ui.fragment.redesign.post.details

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.comments.Comment
import com.alvetec.domain.domain.model.posts.Post

suspend fun RedesignPostDetailsVm.confirmCommentInput(
    edited: Comment?,
    text: String,
    post: Post,
    replyTo: Comment?,
    author: Author,
) {
    // The input is cleared before the network call, with the current time as the emitted value, so
    // each clear carries a new value.
    clearInputFlow.emit(System.currentTimeMillis())
    val comment = if (edited == null) {
        useCase.postComment(post.slug, text, replyTo?.id, author)
    } else {
        useCase.updateComment(edited.id, text)
    }

    // Only a new comment or reply raises the post's count, by 1; an edit leaves the count
    // unchanged.
    when (edited) {
        null -> {
            if (replyTo != null) {
                commentsSections.addNewReply(comment)
                changePostCommentsSize(1)
            } else {
                commentsSections.addNewComment(comment)
                changePostCommentsSize(1)
            }
        }

        else -> {
            commentsSections.updateComment(comment)
        }
    }
}

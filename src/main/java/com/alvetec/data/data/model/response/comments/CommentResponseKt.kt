/*
 * Maps the comment response to the domain Comment. It copies the scalar fields, converts the
 * author through toAuthor, and calls itself on replyTo, so the whole reply chain is converted.
 */
package com.alvetec.data.data.model.response.comments

import com.alvetec.data.data.model.response.authors.toAuthor
import com.alvetec.domain.domain.model.comments.Comment

fun CommentResponse.toComment(): Comment {
    return Comment(
        id = this.id,
        body = this.body,
        createAt = this.createAt,
        author = this.author.toAuthor(),
        rating = this.rating,
        hasLike = this.hasLike,
        hasDislike = this.hasDislike,
        canRemove = this.canRemove,
        canUpdate = this.canUpdate,
        repliesCount = this.repliesCount,
        replyTo = this.replyTo?.toComment()
    )
}

/*
 * Models a comment that may reply to another comment through replyTo, and can serve as a BaseList
 * item.
 */
package com.alvetec.domain.domain.model.comments

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.base.BaseItem

data class Comment(override val id: Int,
                   val body: String,
                   val createAt: String,
                   val author: Author,
                   var rating: Int = 1,
                   var hasLike: Boolean = false,
                   val hasDislike: Boolean = false,
                   val canRemove: Boolean = false,
                   val canUpdate: Boolean = false,
                   val repliesCount: Int,
                   val replyTo: Comment?) : BaseItem {

    /**
     * Follows replyTo recursively to the root: if comment 7 replies to 5, and 5 replies to
     * nothing, this returns 5.
     */
    fun getTopLevelCommentId(): Int {
        return replyTo?.getTopLevelCommentId() ?: id
    }
}

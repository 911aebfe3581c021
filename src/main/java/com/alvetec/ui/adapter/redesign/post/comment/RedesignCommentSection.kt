/*
 * Groupie section for one top-level comment thread. Its header is an inner section holding the
 * comment, a divider unless it is the last thread, and a replies toggle footer when replies exist.
 * The section's own body holds the reply rows only while expanded. toggleReplies fills or clears
 * that body and keeps the toggle item's isExpanded in step, while addReply prepends the reply to
 * the thread data and then either inserts a row or expands.
 */
package com.alvetec.ui.adapter.redesign.post.comment

import com.alvetec.R
import com.alvetec.domain.domain.model.comments.Comment
import com.alvetec.model.post.CommentsThread
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.fragment.redesign.post.details.RedesignCommentActionsListener
import com.xwray.groupie.Section

data class RedesignCommentSection(
    var commentThread: CommentsThread,
    val postAuthorSlug: String,
    val actionsListener: RedesignCommentActionsListener,
    var isLastComment: Boolean,
) : Section() {
    /**
     * Starts false to match the empty body and repliesItem. toggleReplies is the only code that
     * changes it.
     */
    private var isExpanded = false

    // Holds the top-level comment and the replies toggle; used as this section's header
    private val mainCommentSection = Section()
    /**
     * Built once and reused as the footer, so toggleReplies can update its icon in place instead
     * of replacing the item.
     */
    private val repliesItem =
        RedesignCommentRepliesItem(commentThread = commentThread, isExpanded = false, onExpandToggle = this::toggleReplies)

    init {
        fillMainComment()
        // Reply rows go into this section's body, not the header, so clear() in toggleReplies
        // removes them while the main comment stays visible.
        setHeader(mainCommentSection)
    }

    fun addReply(comment: Comment) {
        // The new reply goes first. For example, replies [A, B] become [new, A, B], which matches
        // the rows inserted at index 0 below.
        commentThread.replies = listOf(CommentsThread(comment)) + (commentThread.replies ?: emptyList())

        // After the prepend the list has at least one entry, so the toggle footer appears once the
        // first reply arrives.
        if ((commentThread.replies?.size ?: 0) > 0) {
            mainCommentSection.setFooter(repliesItem)
        } else {
            mainCommentSection.removeFooter()
        }

        if (isExpanded) {
            // The divider is inserted at index 0 first, then the comment row at index 0. The row
            // therefore ends up above its divider at the top of the replies.
            add(0, DividerItem(R.dimen.zero))
            add(
                0,
                RedesignCommentItem(
                    comment = comment,
                    isReply = true,
                    postAuthorSlug = postAuthorSlug,
                    actionsListener = actionsListener,
                )
            )
        } else {
            // While collapsed, expanding rebuilds every reply row from the updated list, which
            // already includes the new reply.
            toggleReplies()
        }
    }

    /**
     * Checks both the header section and the reply rows, because the id may belong to the main
     * comment or to a reply. Each matching item takes the new data and redraws.
     */
    fun updateComment(updatedComment: Comment) {
        mainCommentSection.groups
            .filterIsInstance<RedesignCommentItem>()
            .filter { it.comment.id == updatedComment.id }
            .forEach {
                it.comment = updatedComment
                it.notifyChanged()
            }
        this.groups
            .filterIsInstance<RedesignCommentItem>()
            .filter { it.comment.id == updatedComment.id }
            .forEach {
                it.comment = updatedComment
                it.notifyChanged()
            }
    }

    private fun fillMainComment() {
        // The trailing divider is left out when isLastComment is true. This runs only from init,
        // so the flag's value at construction decides it.
        mainCommentSection.replaceAll(listOf(RedesignCommentItem(commentThread.comment, false, postAuthorSlug, actionsListener)) +
                (if (isLastComment) emptyList() else listOf(DividerItem(R.dimen.zero)))
        )

        if ((commentThread.replies?.size ?: 0) > 0) {
            mainCommentSection.setFooter(repliesItem)
        } else {
            mainCommentSection.removeFooter()
        }
    }

    fun toggleReplies() {
        if (isExpanded) {
            this.clear()
        } else {
            // Each reply becomes its row plus a divider, except the last reply. For example, 3
            // replies give row, divider, row, divider, row. A null list adds nothing.
            this.addAll(commentThread.replies?.mapIndexed { index, thread ->
                listOf(RedesignCommentItem(thread.comment, true, postAuthorSlug, actionsListener)) +
                        if (index < commentThread.replies!!.size - 1) {
                            listOf(DividerItem(R.dimen.zero, R.dimen.zero, R.dimen.redesign_default_margin_8_4))
                        } else emptyList()
            }?.flatten() ?: emptyList())
        }
        isExpanded = !isExpanded
        repliesItem.isExpanded = isExpanded
        repliesItem.notifyChanged()
    }
}

/*
 * Top-level Groupie section for a post's comment list, holding one RedesignCommentSection per
 * thread. It also sets a no-comments placeholder, shown whenever the body is empty, and a spacing
 * footer. Callers switch between loading, empty and loaded states, and send new threads, new
 * replies and edits. Each change is routed to the matching child section by comment id, so the
 * list is not rebuilt.
 */
package com.alvetec.ui.adapter.redesign.post.comment

import com.alvetec.R
import com.alvetec.domain.domain.model.comments.Comment
import com.alvetec.model.post.CommentsThread
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.fragment.redesign.post.details.RedesignCommentActionsListener
import com.xwray.groupie.Section

class RedesignCommentsSection(
    var commentThreads: List<CommentsThread>,
    var postAuthorSlug: String,
    val actionsListener: RedesignCommentActionsListener,
) : Section() {
    init {
        showAllComments()
        setPlaceholder(RedesignNoCommentItem())
        setFooter(EmptySpaceItem(R.dimen.redesign_default_margin))
        // Added after showAllComments, so this spacer follows the initial threads. A later
        // replaceAll or clear removes it.
        add(EmptySpaceItem(R.dimen.redesign_default_margin))
    }

    fun setLoading() {
        this.replaceAll(listOf(LoadingItem()))
    }

    fun setEmpty() {
        this.clear()
    }

    fun setNewComments(newThreads: List<CommentsThread>, postAuthorSlug: String) {
        this.postAuthorSlug = postAuthorSlug
        commentThreads = newThreads
        showAllComments()
    }

    private fun showAllComments() {
        if (commentThreads.isEmpty()) {
            this.clear()
        } else {
            // Only the final thread is flagged as last. For example, with 3 threads, index 2
            // satisfies 2 >= 2.
            this.replaceAll(commentThreads.mapIndexed { index, commentsThread ->
                listOf(RedesignCommentSection(commentThread = commentsThread, postAuthorSlug = postAuthorSlug, actionsListener = actionsListener, index >= commentThreads.size - 1)) +
                    emptyList()
            }.flatten())
        }
    }

    fun addNewComment(comment: Comment) {
        this.add(
            0,
            RedesignCommentSection(
                CommentsThread(comment),
                postAuthorSlug,
                actionsListener = actionsListener,
                isLastComment = this.isEmpty()
            )
        )
        // Re-marks every comment section so that only the bottom one is flagged. Indexes count
        // comment sections only, so other items in the body are ignored.
        this.groups.filterIsInstance<RedesignCommentSection>().forEachIndexed { index, commentSection ->
            commentSection.isLastComment = index >= this.groups.filterIsInstance<RedesignCommentSection>().size - 1
        }
    }

    fun addNewReply(comment: Comment) {
        // A reply is matched to its thread by its top-level comment id. If no thread matches, the
        // reply is not shown.
        val mainComment = this.groups.filterIsInstance<RedesignCommentSection>().find {
            it.commentThread.comment.id == comment.getTopLevelCommentId()
        }

        mainComment?.addReply(comment)
    }

    fun updateComment(comment: Comment) {
        // Forwarding to every thread lets each one update whichever of its rows carries that id.
        this.groups.forEach {
            (it as? RedesignCommentSection)?.updateComment(comment)
        }
    }
}

/*
 * Groupie row that shows how many replies a comment thread has, with an expand or collapse icon. A
 * tap anywhere on the row calls the supplied callback; the owner then flips isExpanded and calls
 * notifyChanged, so bind runs again and redraws the icon.
 */
package com.alvetec.ui.adapter.redesign.post.comment

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IRedesignCommentRepliesBinding
import com.alvetec.model.post.CommentsThread
import com.xwray.groupie.viewbinding.BindableItem

data class RedesignCommentRepliesItem(
    private val commentThread: CommentsThread,
    var isExpanded: Boolean,
    val onExpandToggle: () -> Unit
) : BindableItem<IRedesignCommentRepliesBinding>() {
    override fun getLayout(): Int = R.layout.i_redesign_comment_replies

    override fun bind(viewBinding: IRedesignCommentRepliesBinding, position: Int) {
        // A null replies list counts as zero, so a plural form is still chosen and the row shows a
        // count of 0 rather than failing.
        viewBinding.tvRepliesCount.text = viewBinding.root.resources
            .getQuantityString(R.plurals.replies_count, commentThread.replies?.size ?: 0, commentThread.replies?.size ?: 0)

        viewBinding.root.setOnClickListener { onExpandToggle.invoke() }
        viewBinding.ivToggle.setImageResource(if (isExpanded) R.drawable.ic_pack_comments_collapse_16 else R.drawable.ic_pack_comments_espand_16)
    }

    override fun initializeViewBinding(view: View) = IRedesignCommentRepliesBinding.bind(view)
}

/*
 * Placeholder row that the comments section shows when it has no children. It shows the no-content
 * image and a fixed message, and hides the title view of the shared error card layout.
 */
package com.alvetec.ui.adapter.redesign.post.comment

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IErrorCardNoCommentsBinding
import com.xwray.groupie.viewbinding.BindableItem

class RedesignNoCommentItem : BindableItem<IErrorCardNoCommentsBinding>() {
    override fun getLayout(): Int = R.layout.i_error_card_no_comments

    override fun bind(viewBinding: IErrorCardNoCommentsBinding, position: Int) {
        viewBinding.image.setImageResource(R.drawable.ic_error_no_content)
        viewBinding.image.visibility = View.VISIBLE
        viewBinding.message.text = "There is no comments yet"

        viewBinding.title.visibility = View.GONE
    }

    override fun initializeViewBinding(view: View) = IErrorCardNoCommentsBinding.bind(view)
}

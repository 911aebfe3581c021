/*
 * Groupie list item that puts a post's import source on the row's root view. The text comes from
 * getSourceToDisplay and is applied through setSourceUnderlinedText.
 */
package com.alvetec.ui.adapter.redesign

import android.view.View
import com.alvetec.R
import com.alvetec.data.data.model.response.posts.PostImportData
import com.alvetec.databinding.IPostSourceBinding
import com.alvetec.ui.adapter.post.setSourceUnderlinedText
import com.xwray.groupie.viewbinding.BindableItem

class PostSourceItem(
    private val sourceData: PostImportData,
    private val onClick: (() -> Unit)? = null
) : BindableItem<IPostSourceBinding>() {

    override fun bind(viewBinding: IPostSourceBinding, position: Int) {
        setSourceUnderlinedText(viewBinding.root, sourceData.getSourceToDisplay())
        // The listener is set even when onClick is null, and a tap then does nothing.
        viewBinding.root.setOnClickListener { onClick?.invoke() }
    }

    override fun initializeViewBinding(view: View) = IPostSourceBinding.bind(view)
    override fun getLayout() = R.layout.i_post_source
}

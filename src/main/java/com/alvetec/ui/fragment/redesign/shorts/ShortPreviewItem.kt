/*
 * Groupie view-binding item that renders one post as a short-video preview tile with its text and
 * media image, passing the post to the click callback on tap.
 */
package com.alvetec.ui.fragment.redesign.shorts

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IShortPreviewBinding
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.ui.utils.extensions.setImageMotoMedia
import com.xwray.groupie.viewbinding.BindableItem

class ShortPreviewItem(
    val post: Post,
    private val onPostClick: (Post) -> Unit
) : BindableItem<IShortPreviewBinding>() {
    override fun getLayout(): Int = R.layout.i_short_preview

    override fun initializeViewBinding(view: View): IShortPreviewBinding = IShortPreviewBinding.bind(view)

    override fun bind(viewBinding: IShortPreviewBinding, position: Int) {
        viewBinding.apply {
            tvText.text = post.getShortVideoText()
            ivImage.setImageMotoMedia(post.getShortVideo())
            // The listener is set again on every bind, so a recycled view reports the post bound
            // to it last.
            root.setOnClickListener {
                onPostClick(post)
            }
        }
    }
}

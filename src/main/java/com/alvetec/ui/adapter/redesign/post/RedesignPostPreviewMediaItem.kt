/*
 * Shows a post's full media gallery as a Groupie item with configurable side margins, and forwards
 * every media click to the supplied listener.
 */
package com.alvetec.ui.adapter.redesign.post

import android.view.View
import android.view.ViewGroup

import com.alvetec.R
import com.alvetec.databinding.IRedesignPostPreviewMediaBinding
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.ui.views.MotoMediaGalleryView
import com.xwray.groupie.viewbinding.BindableItem

class RedesignPostPreviewMediaItem(
    val post: Post,
    val clickListener: MotoMediaGalleryView.MediaClickListener,
    val horizontalMargin: Int = R.dimen.redesign_default_margin_2_4
) : BindableItem<IRedesignPostPreviewMediaBinding>() {

    override fun bind(viewBinding: IRedesignPostPreviewMediaBinding, position: Int) {
        val params = viewBinding.root.layoutParams as ViewGroup.MarginLayoutParams
        // horizontalMargin is a dimension resource id, converted to pixels here; top and bottom
        // margins are forced to zero.
        val margin = viewBinding.root.resources.getDimensionPixelSize(horizontalMargin)
        params.setMargins(margin,0,margin,0)
        // Reassigning the layout params makes the view apply the changed margins.
        viewBinding.root.layoutParams = params
        viewBinding.feedGallery.setMedia(post.getAllMotoMedia())
        viewBinding.feedGallery.setMediaClickListener(clickListener)
    }

    override fun getLayout(): Int = R.layout.i_redesign_post_preview_media

    override fun initializeViewBinding(view: View): IRedesignPostPreviewMediaBinding = IRedesignPostPreviewMediaBinding.bind(view)
}

/*
 * Shows a post whose media fills a five-slot gallery view, and turns the gallery's taps into calls
 * on the post actions listener. A tap on a media slot forwards the media list and its position,
 * and the more tap reports the post itself.
 */
package com.alvetec.ui.adapter.post.gallery

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ItemPostGallery5Binding
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.models.MotoMedia
import com.alvetec.ui.adapter.post.PostActionsListener
import com.alvetec.ui.views.MotoMediaGalleryView
import com.xwray.groupie.viewbinding.BindableItem

data class PostGallery5Item(var post: Post, private val listener: PostActionsListener?): BindableItem<ItemPostGallery5Binding>() {

    override fun bind(viewBinding: ItemPostGallery5Binding, position: Int) {
        // The first five entries are read by index, so the list must hold at least five items or
        // binding throws.
        val files = post.getAllMotoMedia()
        viewBinding.vMotoGallery.setMedia(
            files[0], files[1], files[2], files[3], files[4]
        )
        viewBinding.vMotoGallery.setMediaClickListener(object : MotoMediaGalleryView.MediaClickListener {
            override fun onMotoMediaClick(allMedia: List<MotoMedia>, position: Int) {
                listener?.onMotoGalleryMediaClick(allMedia, position)
            }

            override fun onMoreClick() {
                listener?.onPostClicked(post)
            }

        })
    }

    override fun getLayout(): Int {
        return R.layout.item_post_gallery_5
    }

    override fun initializeViewBinding(view: View): ItemPostGallery5Binding {
        return ItemPostGallery5Binding.bind(view)
    }
}

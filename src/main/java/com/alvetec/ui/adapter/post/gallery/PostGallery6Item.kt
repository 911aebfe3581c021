/*
 * Binds a post into a six-slot gallery layout and wires the gallery's taps to the post actions
 * listener; with no listener set, taps do nothing.
 */
package com.alvetec.ui.adapter.post.gallery

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ItemPostGallery6Binding
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.models.MotoMedia
import com.alvetec.ui.adapter.post.PostActionsListener
import com.alvetec.ui.views.MotoMediaGalleryView
import com.xwray.groupie.viewbinding.BindableItem

data class PostGallery6Item(var post: Post, private val listener: PostActionsListener?): BindableItem<ItemPostGallery6Binding>() {

    override fun bind(viewBinding: ItemPostGallery6Binding, position: Int) {
        val files = post.getAllMotoMedia()
        // Six entries are read by index, so fewer than six items make binding throw; the full list
        // is also passed as a last argument alongside the six slots.
        viewBinding.vMotoGallery.setMedia(
            files[0], files[1], files[2], files[3], files[4], files[5], files
        )
        viewBinding.vMotoGallery.setMediaClickListener(object : MotoMediaGalleryView.MediaClickListener {

            override fun onMotoMediaClick(allMedia: List<MotoMedia>, position: Int) {
                listener?.onMotoGalleryMediaClick(allMedia, position)
            }

            // The more tap hands over the whole post rather than a media position.
            override fun onMoreClick() {
                listener?.onPostClicked(post)
            }

        })
    }

    override fun getLayout(): Int {
        return R.layout.item_post_gallery_6
    }

    override fun initializeViewBinding(view: View): ItemPostGallery6Binding {
        return ItemPostGallery6Binding.bind(view)
    }
}

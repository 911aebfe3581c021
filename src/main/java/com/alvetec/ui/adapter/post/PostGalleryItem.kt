/*
 * Renders a post's media as a standalone gallery row and forwards gallery taps to the optional
 * PostActionsListener. bind takes the media list from the post, hands it to the gallery view, and
 * installs a new click listener on each bind.
 */
package com.alvetec.ui.adapter.post

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ItemPostGalleryBinding
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.models.MotoMedia
import com.alvetec.ui.views.MotoMediaGalleryView
import com.xwray.groupie.viewbinding.BindableItem

data class PostGalleryItem(
    var post: Post,
    private val listener: PostActionsListener?
) : BindableItem<ItemPostGalleryBinding>() {

    override fun bind(viewBinding: ItemPostGalleryBinding, position: Int) {
        val mediaFiles = post.getAllMotoMedia()
        viewBinding.vMotoGallery.setMedia(mediaFiles)
        viewBinding.vMotoGallery.setMediaClickListener(object : MotoMediaGalleryView.MediaClickListener {
            override fun onMotoMediaClick(allMedia: List<MotoMedia>, position: Int) {
                listener?.onMotoGalleryMediaClick(allMedia, position)
            }

            // The more control opens the whole post rather than one media item; post is read when
            // tapped, and with a null listener both taps do nothing.
            override fun onMoreClick() {
                listener?.onPostClicked(post)
            }
        })
    }

    override fun initializeViewBinding(view: View): ItemPostGalleryBinding {
        return ItemPostGalleryBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_post_gallery
    }
}

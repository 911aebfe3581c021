/*
 * Fills a two-slot MotoMediaGalleryView with the first two media entries of a post. Media taps go
 * to onMotoGalleryMediaClick with the list and position the view supplies, and the more action
 * reports the post through onPostClicked, as a text tap does.
 */
package com.alvetec.ui.adapter.post.gallery

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ItemPostGallery2Binding
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.models.MotoMedia
import com.alvetec.ui.adapter.post.PostActionsListener
import com.alvetec.ui.views.MotoMediaGalleryView
import com.xwray.groupie.viewbinding.BindableItem

data class PostGallery2Item(
    var post: Post,
    private val listener: PostActionsListener?
) : BindableItem<ItemPostGallery2Binding>() {
    override fun bind(viewBinding: ItemPostGallery2Binding, position: Int) =
        with(viewBinding) {
            // At least two entries are required, since a one-entry list throws at media[1]. A list
            // of five still shows only indexes 0 and 1 here.
            val media = post.getAllMotoMedia()
            vMotoGallery.setMedia(
                media = media[0],
                media2 = media[1]
            )
            vMotoGallery.setMediaClickListener(object : MotoMediaGalleryView.MediaClickListener {
                override fun onMotoMediaClick(allMedia: List<MotoMedia>, position: Int) {
                    listener?.onMotoGalleryMediaClick(allMedia, position)
                }

                override fun onMoreClick() {
                    listener?.onPostClicked(post)
                }
            })
        }

    override fun getLayout() = R.layout.item_post_gallery_2

    override fun initializeViewBinding(view: View) = ItemPostGallery2Binding.bind(view)
}

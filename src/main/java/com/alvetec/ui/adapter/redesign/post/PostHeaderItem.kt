/*
 * Groupie row that draws a post's header through the root view's own setPost and sends its menu,
 * avatar and follow taps to the shared PostActionsListener.
 */
package com.alvetec.ui.adapter.redesign.post

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IPostHeaderBinding
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostDisplayType
import com.alvetec.ui.adapter.post.PostActionsListener
import com.xwray.groupie.viewbinding.BindableItem

data class PostHeaderItem(
    var post: Post,
    private val listener: PostActionsListener,
    private val displayType: PostDisplayType = PostDisplayType.DEFAULT
) : BindableItem<IPostHeaderBinding>() {

    override fun bind(viewBinding: IPostHeaderBinding, position: Int) {
        viewBinding.root.setPost(post, displayType)
        // The menu callback forwards the post the view supplies. The avatar and follow handlers
        // read this item's mutable post property at tap time, so reassigning it changes what they
        // send.
        viewBinding.root.setMenuClickListener { post, menuItem ->
            listener.onMenuClicked(post, menuItem)
        }
        viewBinding.root.setOnAvatarClicked {
            listener.onPostAvatarClicked(post)
        }
        viewBinding.root.setOnFollowClicked {
            listener.onFollowPostClick(post)
        }
    }

    override fun getLayout(): Int = R.layout.i_post_header

    override fun initializeViewBinding(view: View): IPostHeaderBinding {
        return IPostHeaderBinding.bind(view)
    }
}

/*
 * Header row of a repost. It shows the author's name and small avatar, and a tap anywhere on the
 * row runs the given callback. RepostGroup points that callback at the author action.
 */
package com.alvetec.ui.adapter.redesign.post.repost

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IRepostHeaderBinding
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.ui.utils.extensions.setTusImageSmall
import com.xwray.groupie.viewbinding.BindableItem

class RepostHeaderItem(
    val post: Post,
    private val onClick: () -> Unit
) : BindableItem<IRepostHeaderBinding>() {

    override fun getLayout(): Int {
        return R.layout.i_repost_header
    }

    override fun initializeViewBinding(view: View): IRepostHeaderBinding {
        return IRepostHeaderBinding.bind(view)
    }

    override fun bind(viewBinding: IRepostHeaderBinding, position: Int) {
        with(viewBinding) {
            tvName.setAuthor(post.author)
            ivAvatar.setTusImageSmall(post.author.getMainAvatarCircle())
            // The listener is set on every bind, so a recycled row always runs the callback of the
            // item now bound to it.
            root.setOnClickListener {
                onClick()
            }
        }
    }
}

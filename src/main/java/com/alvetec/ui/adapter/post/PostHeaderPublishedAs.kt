/*
 * Builds a header row for the author a post is published as: bind loads the circular avatar and
 * the author name, and makes the whole row call onAuthorClick with that author.
 */
package com.alvetec.ui.adapter.post

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IPostHeaderUpperPublishedAsBinding
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.utils.extensions.setImage
import com.xwray.groupie.viewbinding.BindableItem

/**
 * As a data class, equality also compares the onAuthorClick instance, so two items with the same
 * author but different callbacks are not equal.
 */
data class PostHeaderPublishedAs(
    val author: Author,
    val onAuthorClick: (Author) -> Unit
) : BindableItem<IPostHeaderUpperPublishedAsBinding>() {

    override fun bind(viewBinding: IPostHeaderUpperPublishedAsBinding, position: Int) = with(viewBinding) {
        ivAvatar.setImage(author.getMainAvatarCircle())
        tvAuthorName.setAuthorName(author.getAuthorName())

        root.setOnClickListener {
            onAuthorClick(author)
        }

    }

    override fun getLayout(): Int {
        return R.layout.i_post_header_upper_published_as
    }

    override fun initializeViewBinding(view: View): IPostHeaderUpperPublishedAsBinding {
        return IPostHeaderUpperPublishedAsBinding.bind(view)
    }
}

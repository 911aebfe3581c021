/*
 * Groupie item for one blocked author. bind shows the author's default picture thumbnail and
 * canonical name, sends taps on the avatar or the name to onAuthorClick, and sends the unblock
 * button tap to onUnblockClick with the same author.
 */
package com.alvetec.ui.adapter.authors

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IBlockedAuthorBinding
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.utils.extensions.setImage
import com.xwray.groupie.viewbinding.BindableItem

/**
 * The callbacks are private, but as primary-constructor properties of a data class they still take
 * part in equals and hashCode.
 */
data class BlockedAuthorItem(
    val author: Author,
    private val onAuthorClick: (Author) -> Unit,
    private val onUnblockClick: (Author) -> Unit
) : BindableItem<IBlockedAuthorBinding>() {

    override fun getLayout(): Int = R.layout.i_blocked_author

    override fun initializeViewBinding(view: View): IBlockedAuthorBinding {
        return IBlockedAuthorBinding.bind(view)
    }

    override fun bind(viewBinding: IBlockedAuthorBinding, position: Int) {
        viewBinding.apply {
            // A missing picture makes the safe call pass null to setImage.
            ivAvatar.setImage(author.picture?.defaultThumbnail())
            tvName.text = author.canonicalName
            ivAvatar.setOnClickListener {
                onAuthorClick(author)
            }
            tvName.setOnClickListener {
                onAuthorClick(author)
            }
            btnUnblock.setOnClickListener {
                onUnblockClick(author)
            }
        }
    }

}

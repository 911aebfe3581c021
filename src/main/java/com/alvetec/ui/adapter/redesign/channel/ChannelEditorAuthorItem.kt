/*
 * Row in a channel editor list that shows one author's avatar and name next to a role button. The
 * button's label and style follow the current role. Taps on the avatar or name report the author,
 * while taps on the button report the whole item.
 */
package com.alvetec.ui.adapter.redesign.channel

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IBlockedAuthorBinding
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorRole
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonBlueStrokedStyle
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonBlueStyle
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonWhiteStyle
import com.alvetec.ui.utils.extensions.setImage
import com.xwray.groupie.viewbinding.BindableItem

data class ChannelEditorAuthorItem(
    val author: Author,
    var role: AuthorRole,
    private val onStatusClick: (item: ChannelEditorAuthorItem) -> Unit,
    private val onAuthorClick: (author: Author) -> Unit
) : BindableItem<IBlockedAuthorBinding>() {

    override fun bind(viewBinding: IBlockedAuthorBinding, position: Int) {
        // defaultThumbnail is only called when picture is non-null; otherwise setImage receives
        // null.
        viewBinding.ivAvatar.setImage(author.picture?.defaultThumbnail())
        viewBinding.ivAvatar.setOnClickListener {
            onAuthorClick(author)
        }
        viewBinding.tvName.setOnClickListener {
            onAuthorClick(author)
        }

        viewBinding.tvName.text = author.canonicalName

        // Labels are literal English strings. NONE gets the stroked style, staff and admin share
        // the filled blue style, and owner gets the white style.
        when (role) {
            AuthorRole.NONE -> {
                viewBinding.btnUnblock.text = "Assign"
                viewBinding.btnUnblock.applyRedesignButtonBlueStrokedStyle()
            }

            AuthorRole.IS_STAFF -> {
                viewBinding.btnUnblock.text = "Editor"
                viewBinding.btnUnblock.applyRedesignButtonBlueStyle()
            }

            AuthorRole.IS_ADMIN -> {
                viewBinding.btnUnblock.text = "Admin"
                viewBinding.btnUnblock.applyRedesignButtonBlueStyle()
            }

            AuthorRole.IS_OWNER -> {
                viewBinding.btnUnblock.text = "Owner"
                viewBinding.btnUnblock.applyRedesignButtonWhiteStyle()
            }
        }

        viewBinding.btnUnblock.setOnClickListener {
            // The handler gets the item itself, so it can read or change role before the row is
            // rebound.
            onStatusClick(this)
        }
    }

    override fun getLayout(): Int = R.layout.i_blocked_author

    override fun initializeViewBinding(view: View): IBlockedAuthorBinding = IBlockedAuthorBinding.bind(view)

}

/*
 * Shows one repost target as a Groupie list row: bind fills the avatar, the name and a selection
 * check mark, and sends row clicks to the supplied callback.
 */
package com.alvetec.ui.fragment.redesign.post.repost

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IPostRepostAuthorBinding
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.utils.extensions.setMxAvatar
import com.xwray.groupie.viewbinding.BindableItem

data class PostRepostChatItem(
    val uniqueId: String,
    val isChat: Boolean,
    val author: Author?,
    val avatarUrl: String,
    val displayName: String,
    val mxGenerateFallback: Boolean = false,
    val mxIsGroupChat: Boolean = false,
    val mxSymbols: String? = null,
    var isSelected: Boolean,
    val onClick: () -> Unit,
) : BindableItem<IPostRepostAuthorBinding>() {

    override fun getLayout() = R.layout.i_post_repost_author

    override fun initializeViewBinding(view: View) = IPostRepostAuthorBinding.bind(view)

    override fun bind(viewBinding: IPostRepostAuthorBinding, position: Int) {
        viewBinding.ivAvatar.setMxAvatar(
            url = avatarUrl,
            generateIfMissing = mxGenerateFallback,
            isGroupChat = mxIsGroupChat,
            symbolsForFallback = mxSymbols ?: displayName,
        )
        viewBinding.tvName.text = displayName
        viewBinding.ivAccepted.isVisible = isSelected
        viewBinding.root.setOnClickListener {
            onClick()
        }
    }
}

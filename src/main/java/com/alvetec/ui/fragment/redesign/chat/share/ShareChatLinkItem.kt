/*
 * Represents one share target as a Groupie row bound to i_post_repost_author. bind draws the
 * avatar through setMxAvatar, shows displayName, hides the accepted mark and routes taps on the
 * row to onClick.
 */
package com.alvetec.ui.fragment.redesign.chat.share

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IPostRepostAuthorBinding
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.utils.extensions.setMxAvatar
import com.xwray.groupie.viewbinding.BindableItem

data class ShareChatLinkItem(
    val uniqueId: String,
    val isChat: Boolean,
    val author: Author?,
    val avatarUrl: String,
    val displayName: String,
    val mxGenerateFallback: Boolean = false,
    val mxIsGroupChat: Boolean = false,
    val mxSymbols: String? = null,
    val onClick: () -> Unit,
) : BindableItem<IPostRepostAuthorBinding>() {

    override fun initializeViewBinding(view: View) = IPostRepostAuthorBinding.bind(view)

    override fun bind(viewBinding: IPostRepostAuthorBinding, position: Int) = with(viewBinding) {
        ivAvatar.setMxAvatar(
            avatarUrl,
            mxGenerateFallback,
            mxIsGroupChat,
            mxSymbols ?: displayName,
        )
        tvName.text = displayName
        // The mark is hidden on every bind, so a recycled view never carries it over.
        ivAccepted.isVisible = false
        // The listener is set again on each bind, so a recycled row calls this item's onClick.
        root.setOnClickListener { onClick() }
    }

    override fun getLayout(): Int = R.layout.i_post_repost_author
}

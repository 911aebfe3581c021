/*
 * Renders one search result row, showing either a message hit or a chat hit. When isMessagePreview
 * is true, the row adds the time and a You: marker that appears only for the user's own messages;
 * otherwise both are hidden. Both branches set the name, avatar and text, and route taps on the
 * container to onClick.
 */
package com.alvetec.ui.chats.ui.items

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IChatSearchPreviewBinding
import com.alvetec.ui.utils.extensions.setMxAvatar
import com.xwray.groupie.viewbinding.BindableItem

data class ListChatSearchPreviewItem(
    val isMessagePreview: Boolean,
    val avatarUrl: String,
    val authorName: String,
    val text: CharSequence,
    val time: String?,
    val isMy: Boolean?,
    val mxGenerateFallback: Boolean = false,
    val mxIsGroupChat: Boolean = false,
    val mxSymbols: String? = null,
    val highlightKey: String = "",
    val onClick: () -> Unit
) : BindableItem<IChatSearchPreviewBinding>() {

    override fun bind(viewBinding: IChatSearchPreviewBinding, position: Int) {
        viewBinding.clPreviewContainer.setOnClickListener {
            onClick()
        }
        if (isMessagePreview) {
            viewBinding.tvName.text = authorName
            // When mxSymbols is null, authorName is used instead as the symbols for a generated
            // fallback avatar.
            viewBinding.ivAvatar.setMxAvatar(avatarUrl, mxGenerateFallback, mxIsGroupChat, mxSymbols ?: authorName)
            viewBinding.tvMessage.text = text
            viewBinding.tvMessageAuthor.text = "You:"
            // isMy is nullable, and null is treated like false, so the You: label stays hidden.
            viewBinding.tvMessageAuthor.isVisible = isMy == true
            viewBinding.tvMessageTime.isVisible = true
            viewBinding.tvMessageTime.text = time
        } else {
            viewBinding.clPreviewContainer.setOnClickListener {
                onClick()
            }
            viewBinding.tvName.text = authorName
            viewBinding.ivAvatar.setMxAvatar(avatarUrl, mxGenerateFallback, mxIsGroupChat, mxSymbols ?: authorName)
            viewBinding.tvMessage.text = text
            // Hidden explicitly because a recycled view may have been bound as a message preview
            // before.
            viewBinding.tvMessageAuthor.isVisible = false
            viewBinding.tvMessageTime.isVisible = false
        }
    }

    override fun getLayout() = R.layout.i_chat_search_preview

    override fun initializeViewBinding(view: View) = IChatSearchPreviewBinding.bind(view)

}

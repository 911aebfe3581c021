/*
 * Shows an author row with an avatar, a name and a send-request button that is replaced by a sent
 * label. To move between idle, sending and sent, the owner supplies a new item with changed isSent
 * and isLoading flags.
 */
package com.alvetec.ui.adapter.list

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IListAuthorSendRequestBinding
import com.alvetec.ui.utils.extensions.setMxAvatar
import com.xwray.groupie.viewbinding.BindableItem

data class ListAuthorSendRequestItem(
    val imageUrl: String,
    val name: String,
    val authorUniqueId: String,
    val isSent: Boolean,
    val isLoading: Boolean,
    val onSendClick: () -> Unit
) : BindableItem<IListAuthorSendRequestBinding>() {
    override fun bind(viewBinding: IListAuthorSendRequestBinding, position: Int) {
        viewBinding.ivAvatar.setMxAvatar(imageUrl, true, false, name)
        viewBinding.tvName.text = name

        // Exactly one of the button and the sent label is visible.
        viewBinding.btnAction.isVisible = !isSent
        viewBinding.tvSent.isVisible = isSent
        // The button is disabled while loading, so extra taps don't call onSendClick again.
        viewBinding.btnAction.isEnabled = !isLoading
        viewBinding.btnAction.text = if (isLoading) "Sending..." else "Send request"
        viewBinding.btnAction.setOnClickListener { onSendClick() }
    }

    override fun getLayout(): Int = R.layout.i_list_author_send_request

    override fun initializeViewBinding(view: View): IListAuthorSendRequestBinding {
        return IListAuthorSendRequestBinding.bind(view)
    }
}

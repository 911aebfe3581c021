/*
 * Renders the action list of the message-actions dialog as a nested vertical list inside one outer
 * list row. The caller creates and fills the inner adapter, and binding only attaches it. The row
 * is pushed to the end or start edge depending on whose message it is.
 */
package com.alvetec.ui.chats.ui.screens.messages.dialog

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvetec.R
import com.alvetec.databinding.IMessageActionsActionsBinding
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.viewbinding.BindableItem

data class MessageActionsActionsItem(
    val actionsAdapter: GroupieAdapter,
    val isMyMessage: Boolean,
) : BindableItem<IMessageActionsActionsBinding>() {

    override fun initializeViewBinding(view: View) = IMessageActionsActionsBinding.bind(view)

    override fun bind(viewBinding: IMessageActionsActionsBinding, position: Int) {
        viewBinding.rvActions.layoutManager = LinearLayoutManager(viewBinding.root.context)
        viewBinding.rvActions.adapter = actionsAdapter

        // Aligns with the message preview above it, so the user's own messages go to the end side
        // and other messages to the start side.
        viewBinding.flContainer.updateLayoutParams<FrameLayout.LayoutParams> {
            gravity = if (isMyMessage) Gravity.END else Gravity.START
        }
    }

    override fun getLayout() = R.layout.i_message_actions_actions
}

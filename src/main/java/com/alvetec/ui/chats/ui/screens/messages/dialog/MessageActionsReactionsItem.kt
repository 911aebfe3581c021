/*
 * Groupie list item that shows a horizontal row of reactions inside the message actions dialog,
 * placed at the end edge for the user's own message and at the start edge otherwise. The reactions
 * adapter is supplied from outside and attached to the row on every bind.
 */
package com.alvetec.ui.chats.ui.screens.messages.dialog

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvetec.R
import com.alvetec.databinding.IMessageActionsReactionsBinding
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.viewbinding.BindableItem

data class MessageActionsReactionsItem(
    val reactionsAdapter: GroupieAdapter,
    val isMyMessage: Boolean,
) : BindableItem<IMessageActionsReactionsBinding>() {

    override fun getLayout(): Int = R.layout.i_message_actions_reactions

    override fun initializeViewBinding(view: View): IMessageActionsReactionsBinding {
        return IMessageActionsReactionsBinding.bind(view)
    }

    override fun bind(viewBinding: IMessageActionsReactionsBinding, position: Int) {
        // A new horizontal, non-reversed layout manager is created on each bind, so a recycled
        // view never keeps one from an earlier item.
        viewBinding.rvReactions.layoutManager = LinearLayoutManager(
            viewBinding.root.context,
            RecyclerView.HORIZONTAL,
            false,
        )
        viewBinding.rvReactions.adapter = reactionsAdapter

        // Align the reactions row with the side of the message it belongs to
        viewBinding.flContainer.layoutParams =
            (viewBinding.flContainer.layoutParams as FrameLayout.LayoutParams).apply {
                // The cast throws unless flContainer's parent is a FrameLayout; assigning the
                // params back requests a new layout so the gravity change takes effect.
                gravity = if (isMyMessage) Gravity.END else Gravity.START
            }
    }
}

/*
 * Hosts a caller-filled adapter as a vertical nested list inside a single outer list row, without
 * setting any edge alignment on the row.
 */
package com.alvetec.ui.chats.ui.screens.messages.dialog

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvetec.R
import com.alvetec.databinding.IMessageActionsGroupBinding
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.viewbinding.BindableItem

data class MessageActionsGroupItem(
    val actionsAdapter: GroupieAdapter,
) : BindableItem<IMessageActionsGroupBinding>() {

    override fun initializeViewBinding(view: View) = IMessageActionsGroupBinding.bind(view)

    override fun bind(viewBinding: IMessageActionsGroupBinding, position: Int) {
        // A new layout manager is created on every bind, and then the same adapter passed in by
        // the caller is attached again.
        viewBinding.rvActions.layoutManager = LinearLayoutManager(viewBinding.root.context)
        viewBinding.rvActions.adapter = actionsAdapter
    }

    override fun getLayout() = R.layout.i_message_actions_group
}

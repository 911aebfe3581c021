/*
 * Groupie list item that shows one reaction icon, marks it with a background when selected, and
 * passes taps to the supplied callback.
 */
package com.alvetec.ui.chats.ui.items.reaction

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IChatMessageReactionBinding
import com.alvetec.ui.chats.ui.models.MessageReactionType
import com.xwray.groupie.viewbinding.BindableItem

data class MessageReactionItem(
    val reaction: MessageReactionType,
    var isSelected: Boolean,
    val onClick: () -> Unit
) : BindableItem<IChatMessageReactionBinding>() {

    override fun getLayout() = R.layout.i_chat_message_reaction

    override fun initializeViewBinding(view: View) = IChatMessageReactionBinding.bind(view)

    override fun bind(viewBinding: IChatMessageReactionBinding, position: Int) {

        viewBinding.root.setImageResource(reaction.resId)

        // The background is cleared in the else branch because Groupie reuses bound views, so a
        // reused view would otherwise keep the highlight from an earlier item.
        if (isSelected)
            viewBinding.root.setBackgroundResource(R.drawable.bg_reaction_set)
        else
            viewBinding.root.background = null

        viewBinding.root.setOnClickListener { onClick() }
    }
}

/*
 * Shows a message's reactions as chips inside a FlexboxLayout. fillWithReactions rebuilds the
 * container on every call and inflates one chip binding for each reaction. It hands each binding
 * to applyReaction, which sets the icon, the click callback and the colours. It then shows either
 * author avatars or a plain count.
 */
package com.alvetec.ui.chats.ui.items.messages

import android.view.LayoutInflater

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.google.android.flexbox.FlexboxLayout
import com.alvetec.R
import com.alvetec.databinding.LChatMessageReactionWithAuthorsBinding
import com.alvetec.ui.chats.ui.models.MessageDisplayDataReactionData
import com.alvetec.ui.chats.ui.models.MessageReactionType
import com.alvetec.ui.utils.extensions.setMxImageStroked

fun FlexboxLayout.fillWithReactions(reactions: List<MessageDisplayDataReactionData>, onReactionClick: (MessageReactionType) -> Unit = {}) {
    // Old chips are removed first so that repeated calls do not pile up chips, and an empty list
    // hides the whole container.
    removeAllViews()
    if (reactions.isEmpty()) {
        isVisible = false
        return
    }
    reactions.forEach { data ->
        val binding = LChatMessageReactionWithAuthorsBinding.inflate(LayoutInflater.from(context), this, false)
        binding.applyReaction(data, onReactionClick)
        addView(binding.root)
    }
    isVisible = true
}

fun LChatMessageReactionWithAuthorsBinding.applyReaction(
    reaction: MessageDisplayDataReactionData,
    onReactionClick: (MessageReactionType) -> Unit
) {
    ivReaction.setImageResource(reaction.reaction.resId)
    root.setOnClickListener {
        onReactionClick(reaction.reaction)
    }
    // The user's own reaction gets an accent background tint with a contrasting count colour,
    // while other reactions get a neutral fill.
    if (reaction.isMy) {
        root.backgroundTintList = ContextCompat.getColorStateList(root.context, R.color.colorAccent)
        tvCount.setTextColor(ContextCompat.getColorStateList(root.context, R.color.colorTextColorBg))
    } else {
        root.backgroundTintList = ContextCompat.getColorStateList(root.context, R.color.colorFill3)
        tvCount.setTextColor(ContextCompat.getColorStateList(root.context, R.color.colorTextPrimary))
    }
    // For example, a count of 4 hides all three avatar slots and shows "4", while a count of 3 or
    // less shows the avatars instead.
    if (reaction.count > 3) {
        ivAuthor1.isVisible = false
        ivAuthor2.isVisible = false
        ivAuthor3.isVisible = false
        tvCount.text = reaction.count.toString()
        tvCount.isVisible = true
    } else {
        tvCount.isVisible = false
        ivAuthor1.isVisible = true
        // The first avatar slot is always shown in this branch.
        ivAuthor1.setMxImageStroked(reaction.author1AvatarUr)
        // Slots two and three are explicitly hidden when their URL is null, so a binding that is
        // applied again never keeps a stale avatar.
        if (reaction.author2AvatarUr != null) {
            ivAuthor2.setMxImageStroked(reaction.author2AvatarUr)
            ivAuthor2.isVisible = true
        } else {
            ivAuthor2.isVisible = false
        }
        if (reaction.author3AvatarUr != null) {
            ivAuthor3.setMxImageStroked(reaction.author3AvatarUr)
            ivAuthor3.isVisible = true
        } else {
            ivAuthor3.isVisible = false
        }
    }
}

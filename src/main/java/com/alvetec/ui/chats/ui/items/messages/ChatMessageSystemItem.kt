/*
 * Groupie item that shows a system notice as text and bolds the user name ahead of a join or leave
 * suffix.
 */
package com.alvetec.ui.chats.ui.items.messages

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IChatMessageSystemBinding
import com.xwray.groupie.viewbinding.BindableItem

data class ChatMessageSystemItem(val info: String) :
    BindableItem<IChatMessageSystemBinding>() {

    override fun initializeViewBinding(view: View) = IChatMessageSystemBinding.bind(view)

    override fun bind(viewBinding: IChatMessageSystemBinding, position: Int) {

        val joinString = " joined the chat"
        val leftString = " left the chat"

        val span = SpannableString(info)
        // indexOf gives -1 when a suffix is absent, and the filter below drops it.
        val joinIndex = info.indexOf(joinString)
        val leftIndex = info.indexOf(leftString)
        // Bold the user name that precedes the first matching suffix
        val joinedNameEnd = listOf(joinIndex, leftIndex).firstOrNull { it > 0 } ?: -1
        // For "Alice left the chat", joinIndex is -1 and leftIndex is 5, so characters 0 to 5 are
        // bold; a notice that starts with the suffix gets no bold.
        if (joinedNameEnd > 0) {
            span.setSpan(StyleSpan(Typeface.BOLD), 0, joinedNameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        viewBinding.root.text = span
    }

    override fun getLayout() = R.layout.i_chat_message_system
}

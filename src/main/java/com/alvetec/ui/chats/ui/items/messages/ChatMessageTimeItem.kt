/*
 * Draws the date header shown between chat messages in a Groupie list, inflating its layout
 * through view binding. The label is picked when the row is bound, so it is measured against the
 * device's current date at that moment, not when the item was made.
 */
package com.alvetec.ui.chats.ui.items.messages

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IChatMessageTimeBinding
import com.xwray.groupie.viewbinding.BindableItem
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

data class ChatMessageTimeItem(val time: LocalDate) : BindableItem<IChatMessageTimeBinding>() {
    override fun bind(viewBinding: IChatMessageTimeBinding, position: Int) {
        val today = LocalDate.now()

        val displayTime = when {
            time == today -> "Today"
            time == today.minusDays(1) -> "Yesterday"
            // Past dates less than a year back show month and day only. A date exactly one year
            // back is not after today.minusYears(1), so it falls through to the form with the
            // year. Future dates also match this branch.
            time.isAfter(today.minusYears(1)) -> {
                val formatter = DateTimeFormat.forPattern("MMMM dd")
                time.toString(formatter)
            }
            else -> {
                val formatter = DateTimeFormat.forPattern("MMMM dd, yyyy.")
                time.toString(formatter)
            }
        }
        viewBinding.root.text = displayTime
    }

    override fun getLayout(): Int {
        return R.layout.i_chat_message_time
    }

    override fun initializeViewBinding(view: View): IChatMessageTimeBinding {
        return IChatMessageTimeBinding.bind(view)
    }

}

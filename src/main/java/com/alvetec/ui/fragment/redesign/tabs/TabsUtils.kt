/*
 * Picks toolbar icons from badge state: a Boolean selects the notifications drawable, and an
 * unread count selects the messages drawable and visibility.
 */
package com.alvetec.ui.fragment.redesign.tabs

import android.view.View
import android.widget.ImageView
import com.alvetec.R

fun ImageView.setNotificationsIcon(
    hasNew: Boolean
) {
    setImageResource(hasNew.getNotificationsIcon())
}

fun Boolean.getNotificationsIcon(): Int = when {
    this -> R.drawable.ic_pack_notifications_unread
    else -> R.drawable.ic_pack_notification_circle
}

fun ImageView.setMessagesCount(
    unreadCount: Int
) {
    // Zero shows the plain icon, a positive count shows the unread one, and any negative count
    // hides the view.
    when {
        unreadCount == 0 -> {
            setImageResource(R.drawable.ic_pack_message)
            visibility = View.VISIBLE
        }

        unreadCount > 0 -> {
            setImageResource(R.drawable.ic_pack_message_unread)
            visibility = View.VISIBLE
        }

        else -> {
            setImageResource(R.drawable.ic_pack_message)
            visibility = View.GONE
        }
    }
}

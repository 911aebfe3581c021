/*
 * Base for Groupie message rows that carry an event id and can highlight themselves.
 */
package com.alvetec.ui.chats.ui.items.messages

import androidx.viewbinding.ViewBinding
import com.xwray.groupie.viewbinding.BindableItem

abstract class GroupieMessageItem<out T : ViewBinding>(open val evId: String) : BindableItem<@UnsafeVariance T>() {
    abstract fun highLightMessage()
}

/*
 * Keeps the marked room ids in a StateFlow and writes every change to Hawk. The marks survive
 * restarts, and collectors such as the chat lists in MxHolder see each change at once.
 */
package com.alvetec.ui.chats.mx

import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Chats the user marked as unread on this device. A room stays marked until it is read again.
 */
object LocalUnreadChatsManager {
    private const val KEY = "mx_local_unread_chats"

    /**
     * Loaded from Hawk on first use; an unset key gives an empty set.
     */
    private val unreadChatsMutableFlow by lazy { MutableStateFlow(Hawk.get<Set<String>>(KEY, emptySet()).toSet()) }

    val unreadChatsFlow: StateFlow<Set<String>>
        get() = unreadChatsMutableFlow

    fun isChatUnread(roomId: String): Boolean = roomId in unreadChatsMutableFlow.value

    fun markChatAsUnread(roomId: String) = change { it + roomId }

    fun markChatAsRead(roomId: String) = change { it - roomId }

    fun clear() = change { emptySet() }

    /**
     * Updates the flow first and then persists a HashSet copy of the new value, so memory and
     * storage hold the same set after each call.
     */
    private fun change(transform: (Set<String>) -> Set<String>) {
        unreadChatsMutableFlow.update(transform)
        Hawk.put(KEY, HashSet(unreadChatsMutableFlow.value))
    }
}

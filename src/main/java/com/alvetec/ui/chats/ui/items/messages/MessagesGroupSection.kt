/*
 * A Groupie Section for one group of messages, identified by date and by whether they are the
 * user's own, with a spacer item as its header. It keeps its own list of MessageData. setMessages
 * replaces that list and redraws all children, while addMessage appends a single message.
 */
package com.alvetec.ui.chats.ui.items.messages

import android.util.Log

import com.alvetec.R
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.chats.ui.models.MessageData
import com.alvetec.ui.chats.ui.models.MessageDisplayAuthorData
import com.xwray.groupie.Section

import org.joda.time.LocalDate

/**
 * Отображение группы сообщений
 */
data class MessagesGroupSection(
    val id: Int,
    val date: LocalDate,
    val isMy: Boolean,
    val onMessageClick: (MessageData) -> Unit,
    val onMessageAuthorClick: (MessageDisplayAuthorData) -> Unit
) : Section() {

    /**
     * This list may hold duplicates, and showMessages collapses them with distinct, which relies
     * on MessageData equality.
     */
    private val messages = mutableListOf<MessageData>()

    init {
        val statusPadding = EmptySpaceItem(R.dimen.redesign_default_margin_2_4)
        this.setHeader(statusPadding)
        showMessages()
    }

    private fun showMessages() {
        // The children are cleared first so that a redraw does not add each message twice.
        clear()
        messages.distinct().forEach {
            showMessage(it)
        }
    }

    private fun showMessage(messageData: MessageData) {
    }

    fun addMessage(newMessage: MessageData) {
        messages += newMessage
        // Only the new message is passed to showMessage, and the section is not rebuilt.
        showMessage(newMessage)
    }

    fun setMessages(messages: List<MessageData>) {
        this.messages.clear()
        this.messages += messages
        showMessages()
    }

    fun isAnyMessages(): Boolean = messages.isNotEmpty()

    fun printInfo() {
        Log.d("APP_TAG", "MessagesGroupSection printInfo: id $id isMy $isMy messages ${messages.size}")
    }
}

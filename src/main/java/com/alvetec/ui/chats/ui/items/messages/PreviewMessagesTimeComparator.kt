/*
 * Gives MessageData an ascending time order through compareValues, putting earlier messages ahead
 * of later ones.
 */
package com.alvetec.ui.chats.ui.items.messages

import com.alvetec.ui.chats.ui.models.MessageData

internal class PreviewMessagesTimeComparator<T> : Comparator<MessageData> {
    override fun compare(a: MessageData, b: MessageData): Int {
        return compareValues(a.time, b.time)
    }
}

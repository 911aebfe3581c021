/*
 * Lists four adapter changes: initial load, replacing all Groupie groups, inserting new ones, or
 * updating one item by event id.
 */
package com.alvetec.ui.chats.ui.screens.messages.v2

import com.xwray.groupie.Group

/**
 * Операции для адаптера
 */
sealed class AdapterOperation {
    object InitialLoading : AdapterOperation()

    data class ReplaceAllForPagination(
        val groups: List<Group>,
        val hasMoreHistory: Boolean = false
    ) : AdapterOperation()

    data class InsertNewMessages(
        val groups: List<Group>,
        var isSet: Boolean,
        val hasMoreHistory: Boolean = false
    ) : AdapterOperation()

    data class UpdateExisting(val eventId: String) : AdapterOperation()
}

/*
 * Paging flags for a message list; the defaults mean idle, no error, with more pages expected.
 */
package com.alvetec.ui.chats.ui.screens.messages

data class ChatPaginationUiState(
    val loading: Boolean = false,
    val hasMoreToLoad: Boolean = true,
    val inError: Boolean = false
)

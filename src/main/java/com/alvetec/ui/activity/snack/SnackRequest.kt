/*
 * Requests that SnackBarManager queues; each carries how long it stays visible, with separate
 * defaults for text and chat.
 */
package com.alvetec.ui.activity.snack

sealed class SnackRequest(open val durationMs: Long) {
    // для простых сообщений
    data class Text(val iconRes: Int, val message: String, override val durationMs: Long = 3000)
        : SnackRequest(durationMs)

    // для входящего чата
    data class ChatMessage(val data: ChatSnackData, override val durationMs: Long = 4000)
        : SnackRequest(durationMs)
}

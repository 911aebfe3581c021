/*
 * Two chat list categories, each holding its label text.
 */
package com.alvetec.ui.chats.ui.models

enum class ChatPreviewType(val displayName: String) {
    COMMON("Common"), REQUESTS("Requests")
}

/*
 * Carries the author fields a chat message is shown with: id, an optional avatar and a name.
 */
package com.alvetec.ui.chats.ui.models

data class MessageDisplayAuthorData(val mxId: String, val avatar: String?, val name: String) {
    companion object {
        fun empty(): MessageDisplayAuthorData {
            return MessageDisplayAuthorData("", null, "")
        }
    }
}

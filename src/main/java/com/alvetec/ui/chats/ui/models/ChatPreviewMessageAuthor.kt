/*
 * Tells who wrote a chat preview's message; only group members carry a name.
 */
package com.alvetec.ui.chats.ui.models

sealed class ChatPreviewMessageAuthor {
    data object PersonalUser : ChatPreviewMessageAuthor()
    data class GroupUser(val name: String) : ChatPreviewMessageAuthor()
    data object CurrentUser : ChatPreviewMessageAuthor()
}

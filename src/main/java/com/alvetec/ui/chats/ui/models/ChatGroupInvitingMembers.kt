/*
 * Three permission levels, from every member down to the owner, each with its label.
 */
package com.alvetec.ui.chats.ui.models

enum class ChatGroupInvitingMembers(val displayName: String) {
    ALL("All members"),
    CREATOR_AND_ADMIN("Owner and admins"),
    CREATOR("Only owner"),
}

/*
 * Only two levels here, owner with admins or owner alone, with no all-members option.
 */
package com.alvetec.ui.chats.ui.models

enum class ChatGroupRights(val displayName: String) {
    CREATOR_AND_ADMIN("Owner and admins"),
    CREATOR("Only owner"),
}

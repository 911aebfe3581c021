/*
 * Bundles one chat's display details and the user's Matrix room role into an immutable value, with
 * the chat link optional and both flags defaulting to true.
 */
package com.alvetec.ui.chats.ui.screens.settings

import org.matrix.android.sdk.api.session.room.powerlevels.Role

data class ChatSettingsChatData(
    val avatarUrl: String,
    val name: String,
    val status: String,
    val isPersonal: Boolean,
    val chatLink: String?,
    val userRole: Role,
    val canShowChatLinkButton: Boolean = true,
    val isNotificationsEnabled: Boolean = true
)

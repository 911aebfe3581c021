/*
 * Permission choices for a new group chat; rights defaults to CREATOR_AND_ADMIN and every other
 * setting defaults to ALL.
 */
package com.alvetec.ui.chats.ui.models

data class CreateGroupChatSettings(
    val inviting: ChatGroupInvitingMembers = ChatGroupInvitingMembers.ALL,
    val editing: ChatGroupEditingInfo = ChatGroupEditingInfo.ALL,
    val link: ChatGroupLink = ChatGroupLink.ALL,
    val rights: ChatGroupRights = ChatGroupRights.CREATOR_AND_ADMIN,
    val delete: ChatGroupDeleteMembers = ChatGroupDeleteMembers.ALL
)

/*
 * Bundles room, sender and content fields for one chat snack.
 */
package com.alvetec.ui.activity.snack

data class ChatSnackData(
	val roomId: String,
	val avatarUrl: String?,
	val isGroupChat: Boolean,
	val roomName: String?,
	val senderName: String?,
	val content: ChatSnackContent,
)

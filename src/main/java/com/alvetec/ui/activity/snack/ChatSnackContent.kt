/*
 * Closed set of payload kinds a chat snack can show, so a when over them can be exhaustive; Video
 * and VoiceMessage carry no data.
 */
package com.alvetec.ui.activity.snack

sealed class ChatSnackContent
{
	data class Text(val text: String): ChatSnackContent()

	data class Post(val message: String?): ChatSnackContent()

	data class Photos(val count: Int, val previewUrl: String?, val message: String?): ChatSnackContent()

	data object Video: ChatSnackContent()

	data object VoiceMessage: ChatSnackContent()
}

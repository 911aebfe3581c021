/*
 * Extension functions that fill the parts of a chat message row: the reply or link-preview block,
 * the short-video and small-post cards, and the message text. Text goes through setPostText, which
 * finds URLs with getHyperLinks, normalizes each with normalizeUrl and attaches colour and click
 * spans. setLinkTouchHandler then dispatches taps on those spans by hand from a touch listener.
 * Post cards and highlight tints choose their colour from whether the message is the user's own.
 */
package com.alvetec.ui.chats.ui.items.messages

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.LayoutItemMessagePartPostBinding
import com.alvetec.databinding.LayoutItemMessagePartReplyBinding
import com.alvetec.databinding.LayoutItemMessagePartShortBinding
import com.alvetec.ui.chats.mx.MxMessagePostData
import com.alvetec.ui.chats.ui.models.MessageDisplayData
import com.alvetec.ui.chats.ui.models.MessageDisplayDataReplyData
import com.alvetec.ui.chats.ui.models.MessageLinkPreviewData
import com.alvetec.ui.navigation.AppNavigationManager
import com.alvetec.ui.utils.URL_PATTERN
import com.alvetec.ui.utils.extensions.setMxImage

/**
 * Gives a colour resource id rather than a resolved colour, so callers must resolve it with a
 * Context.
 */
fun MessageDisplayData.getTicksStatusColor() = if(isRead) R.color.colorIconAccent else R.color.colorIconTertiary

fun LayoutItemMessagePartReplyBinding.applyReplyPost(
	replyData: MessageDisplayDataReplyData?,
	onReplyClick: () -> Unit,
	isMyMessage: Boolean,
	linkPreview: MessageLinkPreviewData? = null,
	messageText: String
) {
	// A link preview takes precedence over reply data when both are present, and the container is
	// hidden when neither is.
	val hasContent = replyData != null || linkPreview != null
	clReplyContainer.isGone = !hasContent
	
	if (linkPreview != null) {
		// Title and URL are cut to their first 30 characters.
		tvReplyAuthorName.text = linkPreview.title.take(30)
		tvReplyToMessageText.text = linkPreview.url.take(30)
		// Normalized once, outside the listener, so every click opens the same URL.
		val normalizedUrl = normalizeUrl(linkPreview.url)
		root.setOnClickListener {
			AppNavigationManager.openDeepLink(normalizedUrl)
		}
	} else if (replyData != null) {
		tvReplyAuthorName.text = replyData.authorName.orEmpty().take(30)
		tvReplyToMessageText.text = replyData.message.orEmpty().take(30)
		root.setOnClickListener {
			onReplyClick.invoke()
		}
	}
	
	// Puts the message text with eight trailing spaces into this view, which makes it wider than
	// the text alone.
	tvReplyAuthorNameMinWidth.text = "$messageText        "
	
	replyBubbleContainer.backgroundTintList = ContextCompat.getColorStateList(
		root.context,
		if (isMyMessage) R.color.messageMyHighlight else R.color.messageOtherHighlight
	)
}

fun LayoutItemMessagePartShortBinding.applyPost(
	postData: MxMessagePostData,
	onPostClick: (String) -> Unit,
	isMyMessage: Boolean
) {
	// Returns without touching any view for any other post type.
	if (postData.type != "short-video-post") return
	
	tvShortAuthorName.text = postData.author_name
	ivShortPreview.setMxImage(postData.media?.url)
	ivShortAuthorAvatar.setMxImage(postData.author_pathAva)
	
	root.setOnClickListener {
		onPostClick(postData.slug)
	}
	
	cardShort.setCardBackgroundColor(
		ContextCompat.getColor(
			root.context,
			if (isMyMessage) R.color.messageMyHighlight else R.color.messageOtherHighlight
		)
	)
}

fun LayoutItemMessagePartPostBinding.applyPost(
	postData: MxMessagePostData,
	onPostClick: (String) -> Unit,
	isMyMessage: Boolean
) {
	if (postData.type != "small-post") return
	
	ivPostAuthor.setMxImage(postData.author_pathAva)
	tvPostAuthorName.text = postData.author_name
	
	// A blank title or announce hides its view but still sets its text.
	tvPostTitle.isVisible = postData.title.isNotBlank()
	tvPostTitle.text = postData.title
	tvPostBody.isVisible = postData.announce.isNotBlank()
	tvPostBody.text = postData.announce
	
	if (postData.media != null) {
		ivPostMediaPreview.isVisible = true
		ivPostMediaPreview.setMxImage(postData.media?.url)
	} else {
		ivPostMediaPreview.isVisible = false
	}
	
	root.setOnClickListener {
		onPostClick(postData.slug)
	}
	
	root.backgroundTintList = ContextCompat.getColorStateList(
		root.context,
		if (isMyMessage) R.color.messageMyHighlight else R.color.messageOtherHighlight
	)
}

fun TextView.setPostText(message: MessageDisplayData, isMyMessage: Boolean) {
	// The padding is built from this resource string, so its width depends on the string.
	val empty = context.getString(R.string.sys_space)
	// Trailing padding that reserves room for the time, ticks and edited marks
	val timeSpace = (0 until 3).joinToString(separator = "\t") { empty }
	val ticksSpace = (0 until 2).joinToString(separator = "\t") { empty }
	val editedSpace = (0 until 3).joinToString(separator = "$empty") { empty }
	
	var extraSpace = if (isMyMessage) {
		"$timeSpace$ticksSpace"
	} else {
		timeSpace
	}

	if (message.isEdited) {
		extraSpace += editedSpace
	}
	
	// The message text comes first, so URL offsets found in message.text stay valid inside
	// fullText.
	val fullText = "${message.text} $extraSpace"
	
	val spannable = SpannableString(fullText)
	val urls = getHyperLinks(message.text)
	
	for ((url, start, end) in urls) {
		val normalizedUrl = normalizeUrl(url)
		
		spannable.setSpan(
			ForegroundColorSpan(Color.BLUE),
			start,
			end,
			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
		)
		
		// This click is fired by the touch listener from setLinkTouchHandler, not by a movement
		// method.
		spannable.setSpan(object : ClickableSpan() {
			override fun onClick(widget: View) {
				AppNavigationManager.openDeepLink(normalizedUrl)
			}
		},
			start,
			end,
			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
		)
	}
	
	text = spannable
	
	setLinkTouchHandler(spannable)
}

fun normalizeUrl(url: String): String {
	val trimmedUrl = url.trim()
	val lowerCaseUrl = trimmedUrl.lowercase()
	
	return when {
		lowerCaseUrl.startsWith("http://") || lowerCaseUrl.startsWith("https://") -> {
			val protocolEndIndex = if (lowerCaseUrl.startsWith("https://")) 8 else 7
			val urlWithoutProtocol = trimmedUrl.substring(protocolEndIndex)
			
			if (lowerCaseUrl.startsWith("https://")) {
				"https://$urlWithoutProtocol"
			} else {
				"http://$urlWithoutProtocol"
			}
		}
		
		else -> "https://$trimmedUrl"
	}
}

private fun getHyperLinks(s: String): List<Triple<String, Int, Int>> {
	val urlList = mutableListOf<Triple<String, Int, Int>>()
	val matcher = URL_PATTERN.matcher(s)
	while (matcher.find()) {
		// The start comes from capture group 1 and the end from the whole match. URL_PATTERN must
		// therefore define a group 1 that takes part in every match.
		val start = matcher.start(1)
		val end = matcher.end()
		val url = s.substring(start, end)
		urlList.add(Triple(url, start, end))
	}
	return urlList
}

fun TextView.setLinkTouchHandler(spannable: SpannableString) {
	setOnTouchListener { v, event ->
		if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_DOWN) {
			val widget = v as TextView
			// Converts the touch point to text-layout coordinates by removing padding and adding
			// scroll.
			val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
			val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
			// Before the first layout pass there is nothing to hit-test, so the event is passed
			// on.
			val layout = widget.layout ?: return@setOnTouchListener false
			val line = layout.getLineForVertical(y)
			val off = layout.getOffsetForHorizontal(line, x.toFloat())
			
			val link = spannable.getSpans(off, off, ClickableSpan::class.java)
			// DOWN and UP on a link are both consumed so the TextView does not handle them. Only
			// UP fires the first span found.
			if (link.isNotEmpty()) {
				if (event.action == MotionEvent.ACTION_UP) {
					link[0].onClick(widget)
				}
				return@setOnTouchListener true
			}
		}
		return@setOnTouchListener false
	}
}


/**
 * 100 gives "99+", while 99 and any lower value, negatives included, are shown as is.
 */
fun Int.toBadgeText(): String = if (this > 99) "99+" else toString()

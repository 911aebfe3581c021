/*
 * Extension functions that each return a copy of a content map with one extra nested block:
 * forward origin, a shared post summary, or a link preview. A null argument returns the receiver
 * itself unchanged, so calls can be chained without checks. applyLinkPreviewContent is the last
 * step of MxMessageCreator.getMessageContent.
 */
@file:JvmName("MxMessageCreatorKt")

package com.alvetec.ui.chats.mx

import com.alvetec.domain.domain.model.posts.Link
import com.alvetec.domain.models.MotoMedia
import com.alvetec.ui.chats.mx.classes.MxMsgForwardData
import com.alvetec.ui.chats.ui.screens.messages.ForwardPostArgs

fun Map<String, Any?>.applyForwardContent(
    forwardData: MxMsgForwardData?
): Map<String, Any?> {
    if (forwardData == null) {
        return this
    }

    return toMutableMap().apply {
        put(
            MxKeys.CONTENT_FORWARD,
            mapOf(
                MxKeys.CONTENT_FORWARD_SENDER_ID to forwardData.originalSenderId,
                MxKeys.CONTENT_FORWARD_SENDER_NAME to forwardData.originalSenderName,
                MxKeys.CONTENT_FORWARD_ORIGINAL_BODY to forwardData.originalBody
            )
        )
    }
}

fun Map<String, Any?>.applyForwardPostData(
    forwardPostArgs: ForwardPostArgs?
): Map<String, Any?> {
    if (forwardPostArgs == null) return this

    // Only the post's first media item is used. A post without media stores null under the media
    // key.
    val media = forwardPostArgs.post.getAllMotoMedia().firstOrNull()
    val mediaPhoto = media as? MotoMedia.Image
    mediaPhoto?.tusMedia

    return toMutableMap().apply {
        // Post fields are stored flat inside the post block. The author avatar is null when the
        // author has no main circle avatar.
        put(
            MxKeys.CONTENT_POST,
            mapOf(
                MxKeys.CONTENT_POST_SLUG to forwardPostArgs.post.slug,
                MxKeys.CONTENT_POST_ANNOUNCE to forwardPostArgs.post.getPreviewText(),
                MxKeys.CONTENT_POST_TITLE to forwardPostArgs.post.title,
                MxKeys.CONTENT_POST_TYPE to forwardPostArgs.post.type.key,
                MxKeys.CONTENT_POST_AUTHOR_AVA to forwardPostArgs.post.author.getMainAvatarCircle()?.fullMediumUrl,
                MxKeys.CONTENT_POST_AUTHOR_SLUG to forwardPostArgs.post.author.slug,
                MxKeys.CONTENT_POST_AUTHOR_NAME to forwardPostArgs.post.author.canonicalName,
                MxKeys.CONTENT_POST_MEDIA to media?.let{ media ->
                        mapOf(
                            MxKeys.CONTENT_POST_MEDIA__TYPE to "image",
                            MxKeys.CONTENT_POST_MEDIA__URL to media.previewImageUri.toString(),
                            MxKeys.CONTENT_POST_MEDIA__INFO to mapOf(
                                MxKeys.CONTENT_POST_MEDIA__INFO__MIME_TYPE to media.mimeType.ifBlank { "image" }
                            )
                        )
                    }
            )
        )
    }
}

fun Map<String, Any?>.applyLinkPreviewContent(linkPreview: Link?): Map<String, Any?> {
    if (linkPreview == null) {
        return this
    }

    val mutableContent = toMutableMap()
    // Any existing link_preview entry is replaced, and roomId is always written as null.
    mutableContent["link_preview"] = mapOf(
        "url" to linkPreview.url,
        "title" to linkPreview.title,
        "roomId" to null
    )
    return mutableContent
}

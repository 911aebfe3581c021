/*
 * Builds Matrix message content maps for plain text, replies, image albums and their combinations.
 * Each apply step copies the map it receives and adds or overwrites keys, so steps can be chained
 * and later steps win on shared keys such as msgtype and body. getMessageContent picks a chain
 * based on whether a reply target and images are present, then attaches any link preview.
 */
package com.alvetec.ui.chats.mx

import com.alvetec.domain.domain.model.posts.Link
import com.alvetec.ui.chats.ui.models.MessageData
import org.matrix.android.sdk.api.session.room.model.message.MessageRelationContent
import org.matrix.android.sdk.api.session.room.model.relation.RelationDefaultContent
import org.matrix.android.sdk.api.session.room.model.relation.ReplyToContent
import org.matrix.android.sdk.api.util.MatrixJsonParser

object MxMessageCreator {
    fun getMessageContent(
        text: String,
        messageToReply: MessageData?,
        attachmentImages: List<String>,
        linkPreview: Link? = null
    ): Map<String, Any?> {
        val baseContent = when {
            // With both a reply and images, applyReplyContent runs last, so msgtype ends up as
            // m.text while the album list and the reply relation both stay in the content.
            messageToReply != null && attachmentImages.isNotEmpty() -> {
                applyReplyContent(
                    applyAlbumContent(getTextContent(text), attachmentImages),
                    text,
                    messageToReply
                )
            }
            // Example: text hi with images [u1] gives msgtype m.album, body hi and album [{url u1,
            // media_type image}].
            attachmentImages.isNotEmpty() -> getGalleryContent(text, attachmentImages)
            messageToReply != null -> getReplyTextContent(text, messageToReply)
            else -> getTextContent(text)
        }

        return baseContent.applyLinkPreviewContent(linkPreview)
    }

    fun getTextContent(text: String): Map<String, Any?> {
        return applyTextContent(emptyMap(), text)
    }

    private fun applyTextContent(content: Map<String, Any?>, text: String): Map<String, Any?> {
        return content.toMutableMap().apply {
            put("msgtype", "m.text")
            put("body", text)
        }
    }

    fun getReplyTextContent(
        text: String,
        messageToReply: MessageData
    ): Map<String, Any?> {
        return applyReplyContent(emptyMap(), text, messageToReply)
    }

    private fun applyReplyContent(
        content: Map<String, Any?>,
        text: String,
        messageToReply: MessageData
    ): Map<String, Any?> {
        return content.toMutableMap().apply {
            put("msgtype", "m.text")
            put("body", text)
            val messageRelationContent = MessageRelationContent(
                RelationDefaultContent(
                    null,
                    null,
                    ReplyToContent(eventId = messageToReply.eventId)
                )
            )
            // Moshi turns the relation object into a JSON-shaped map whose top-level key is the
            // relation field. putAll then merges it into the content beside msgtype and body.
            val map: Map<String, Any?> =
                MatrixJsonParser.getMoshi().adapter(MessageRelationContent::class.java)
                    .toJsonValue(messageRelationContent) as Map<String, Any?>
            putAll(map)
        }
    }

    private fun applyAlbumContent(
        content: Map<String, Any?>,
        images: List<String>
    ): Map<String, Any?> {
        return content.toMutableMap().apply {
            put("msgtype", MxKeys.MSG_TYPE_ALBUM)
            put(MxKeys.CONTENT_ALBUM, images.map { url ->
                mapOf("url" to url, "media_type" to "image")
            })
        }
    }

    fun getGalleryContent(
        text: String,
        attachmentImages: List<String>
    ): Map<String, Any?> {
        return applyAlbumContent(getTextContent(text), attachmentImages)
    }

    fun getAlbumOnlyContent(attachmentImages: List<String>): Map<String, Any?> {
        // This is the same as a gallery with an empty body. An empty list yields an empty album
        // array.
        return applyAlbumContent(getTextContent(""), attachmentImages)
    }
}

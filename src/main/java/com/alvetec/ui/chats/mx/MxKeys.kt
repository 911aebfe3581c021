/*
 * Holds the string keys and message types used to build and read custom Matrix message content, so
 * that the forward, post and album code and anything reading those messages agree on field names.
 */
package com.alvetec.ui.chats.mx

object MxKeys {
    const val MSG_TYPE_ALBUM = "m.album"
    const val MSG_TYPE_IMAGE = "m.image"
    const val MSG_TYPE_POST = "m.post"

    const val MSG_TYPE_MESSAGE_HIDDEN = "m.room.message_hidden"

    const val EVENT_ID = "event_id"

    const val CONTENT_ALBUM = "album"
    const val CONTENT_ALBUM_URI_KEY = "content_uri"

    const val CONTENT_RELATES_TO = "m.relates_to"
    const val CONTENT_RELATES_TO_KEY = "key"
    const val CONTENT_RELATES_TO_KEY_HIDDEN = "hidden"
    const val CONTENT_RELATION_TYPE_KEY = "rel_type"

    /**
     * This is the key of the nested forward block, and the three keys after it name that block's
     * fields.
     */
    const val CONTENT_FORWARD = "org.gallarel.forward"
    const val CONTENT_FORWARD_SENDER_ID = "originalSenderId"
    const val CONTENT_FORWARD_SENDER_NAME = "originalSenderName"
    const val CONTENT_FORWARD_ORIGINAL_BODY = "originalBody"

    /**
     * Keys of the post block: first the top-level key, then the fields inside it. Double
     * underscores mark nesting, so MEDIA__INFO__SIZE lives in info, which lives inside media.
     */
    const val CONTENT_POST = "post"
    const val CONTENT_POST_TITLE = "title"
    const val CONTENT_POST_ANNOUNCE = "announce"
    const val CONTENT_POST_TYPE = "type"
    const val CONTENT_POST_AUTHOR_AVA = "author_pathAva"
    const val CONTENT_POST_AUTHOR_SLUG = "author_slug"
    const val CONTENT_POST_AUTHOR_NAME = "author_name"
    const val CONTENT_POST_SLUG = "slug"
    const val CONTENT_POST_MEDIA = "media"
    const val CONTENT_POST_MEDIA__TYPE = "media_type"
    const val CONTENT_POST_MEDIA__URL = "url"
    const val CONTENT_POST_MEDIA__INFO = "info"
    const val CONTENT_POST_MEDIA__INFO__MIME_TYPE = "mimetype"
    const val CONTENT_POST_MEDIA__INFO__SIZE = "size"
    const val CONTENT_POST_MEDIA__INFO__W = "w"
    const val CONTENT_POST_MEDIA__INFO__H = "h"
}

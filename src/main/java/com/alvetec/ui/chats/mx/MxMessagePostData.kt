/*
 * Turns a Matrix event's "post" payload into an MxMessagePostData. The optional "media" object is
 * handed to MxMessagePostDataMedia.fromContent, which in turn passes its "info" object to
 * MxMessagePostDataMediaInfo.fromContent. Every string field falls back to an empty string, so
 * null comes back only when the post payload itself is unusable.
 */
package com.alvetec.ui.chats.mx

import android.util.Log

import org.matrix.android.sdk.api.session.events.model.Event

data class MxMessagePostData (
    val slug : String,
    val announce : String,
    val title : String,
    val type : String,
    val author_pathAva : String,
    val author_slug : String,
    val author_name : String,
    val media : MxMessagePostDataMedia?
) {

    companion object {
        fun fromEvent(event: Event) : MxMessagePostData? {
            // Logs the raw event content, not the clear content read on the next line.
            Log.d("APP_TAG_POST", "MxMessagePostData fromEvent: event.content " + event.content)

            val eventContent = event.getClearContent()
            if (eventContent != null) {
                val postContentMap = eventContent["post"]
                if (postContentMap != null) {
                    // A "post" value that is not a map, such as a plain string, reaches the null
                    // return just as a missing one does.
                    if (postContentMap is Map<*, *>) {
                        // The key type is not checked here; each value is read below with a safe
                        // cast instead.
                        @Suppress("UNCHECKED_CAST")
                        val postContent = postContentMap as Map<String, Any>
                        Log.d("APP_TAG_POST", "MxMessagePostData fromEvent: postContentMap " + postContentMap)

                        // A missing key or a non-string value, such as a number, yields "" instead
                        // of failing.
                        val slug = (postContent["slug"] as? String) ?: ""
                        val announce = (postContent["announce"] as? String) ?: ""
                        val title = (postContent["title"] as? String) ?: ""
                        val type = (postContent["type"] as? String) ?: ""
                        val author_pathAva = (postContent["author_pathAva"] as? String) ?: ""
                        val author_slug = (postContent["author_slug"] as? String) ?: ""
                        val author_name = (postContent["author_name"] as? String) ?: ""
                        val mediaContentMap = postContent["media"]
                        var media : MxMessagePostDataMedia? = null
                        // Media stays null when "media" is absent or not a map, and fromContent
                        // can also return null.
                        if (mediaContentMap is Map<*, *>) {
                            @Suppress("UNCHECKED_CAST")
                            media = MxMessagePostDataMedia.fromContent(mediaContentMap as Map<String, Any>)
                        }

                        return MxMessagePostData(
                            slug = slug,
                            announce = announce,
                            title = title,
                            type = type,
                            author_pathAva = author_pathAva,
                            author_slug = author_slug,
                            author_name = author_name,
                            media = media
                        )
                    }
                }
            }
            // Reached when the clear content is null, "post" is absent, or "post" is not a map.
            return null
        }
    }

}

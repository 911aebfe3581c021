/*
 * Builds the media part of a post from a raw map, parsing its nested "info" map first and then
 * constructing the record.
 */
package com.alvetec.ui.chats.mx

import android.util.Log

data class MxMessagePostDataMedia (
    val mediaType: String,
    val url: String,
    val info : MxMessagePostDataMediaInfo?
) {

    companion object {
        fun fromContent(content: Map<String, Any>) : MxMessagePostDataMedia? {
            val infoContentMap = content["info"]
            var info : MxMessagePostDataMediaInfo? = null
            // Info is parsed only when "info" is a map; otherwise it stays null.
            if (infoContentMap is Map<*, *>) {
                @Suppress("UNCHECKED_CAST")
                info = MxMessagePostDataMediaInfo.fromContent(infoContentMap as Map<String, Any>)
            }

            Log.d("APP_TAG", "MxMessagePostDataMedia fromContent: content " + content + "\ninfo " + info)

            try {
                // Both media_type and url default to "" when they are missing or are not strings.
                return MxMessagePostDataMedia(
                    (content["media_type"]as? String) ?: "",
                    (content["url"] as? String) ?: "",
                    info
                )
            } catch (e: Throwable) {
                // Any Throwable raised during construction is printed and turned into a null
                // result.
                e.printStackTrace()
            }
            return null
        }
    }
}

/*
 * Reads a media info map into mimetype, height, width and size, giving defaults for absent fields.
 */
package com.alvetec.ui.chats.mx

import android.util.Log

data class MxMessagePostDataMediaInfo (
    val mimetype: String,
    val h: Double,
    val w: Double,
    val size: Double
) {

    companion object {
        fun fromContent(content: Map<String, Any>) : MxMessagePostDataMediaInfo? {
            Log.d("APP_TAG", "MxMessagePostDataMediaInfo fromContent: content " + content)

            try {
                // Numbers are taken only when the map holds a Double; a missing key or another
                // type, such as an Int, gives 0.0.
                return MxMessagePostDataMediaInfo(
                    (content["mimetype"] as? String) ?: "",
                    (content["h"] as? Double) ?: 0.0,
                    (content["w"] as? Double) ?: 0.0,
                    (content["size"] as? Double) ?: 0.0
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // Null is returned only after a Throwable from construction has been printed.
            return null
        }
    }
}

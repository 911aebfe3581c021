/*
 * Reads and writes MxChatMediaItem using snake_case JSON field names. fromJson always returns an
 * item and fills defaults for fields that are missing, null or of the wrong type, using the
 * private JsonReader extensions at the end of the class. mxc_uri may arrive as a plain string or
 * as a nested object, and readMxcUri flattens both into one string. toJson writes all six fields
 * flat, so a nested URI object is written back as a plain string.
 */
package com.alvetec.data.data.api.utils.adapters

import com.alvetec.ui.chats.mx.classes.MxChatMediaItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

internal class MxChatMediaItemJsonAdapter : JsonAdapter<MxChatMediaItem>() {

    /**
     * The value must be a JSON object, because beginObject is called without first checking for
     * null.
     */
    override fun fromJson(reader: JsonReader): MxChatMediaItem {
        // These defaults remain for absent keys: empty strings, null for the optional mimetype and
        // size, and 0 for ts.
        var mxcUri = ""
        var mediaType = ""
        var mimetype: String? = null
        var eventId = ""
        var size: Long? = null
        var ts = 0L

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "mxc_uri" -> mxcUri = readMxcUri(reader)
                "media_type" -> mediaType = reader.nextStringOrEmpty()
                "mimetype" -> mimetype = reader.nextStringOrNull()
                "event_id" -> eventId = reader.nextStringOrEmpty()
                "size" -> size = reader.nextLongOrNull()
                "ts" -> ts = reader.nextLongOrZero()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return MxChatMediaItem(mxcUri, mediaType, mimetype, eventId, size, ts)
    }

    override fun toJson(writer: JsonWriter, value: MxChatMediaItem?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("mxc_uri").value(value.mxc_uri)
        writer.name("media_type").value(value.media_type)
        writer.name("mimetype").value(value.mimetype)
        writer.name("event_id").value(value.event_id)
        writer.name("size").value(value.size)
        writer.name("ts").value(value.ts)
        writer.endObject()
    }

    // The URI comes either as a plain string or as an object with a "content_uri" field.
    private fun readMxcUri(reader: JsonReader): String = when (reader.peek()) {
        JsonReader.Token.STRING -> reader.nextString()
        JsonReader.Token.BEGIN_OBJECT -> {
            var contentUri: String? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "content_uri" -> contentUri = reader.nextStringOrEmpty()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            // An object with no "content_uri" key, or with a null one, gives an empty string.
            contentUri.orEmpty()
        }
        JsonReader.Token.NULL -> {
            reader.nextNull<Unit>()
            ""
        }
        else -> {
            reader.skipValue()
            ""
        }
    }

    /**
     * Only null is treated specially here, and any other token is passed to nextString.
     */
    private fun JsonReader.nextStringOrEmpty(): String =
        if (peek() == JsonReader.Token.NULL) { nextNull<Any>(); "" } else nextString()

    private fun JsonReader.nextStringOrNull(): String? =
        if (peek() == JsonReader.Token.NULL) { nextNull<Any>(); null } else nextString()

    /**
     * Keeps an absent size apart from a zero size by returning null; a non-number such as "1024"
     * as a string is skipped and also gives null.
     */
    private fun JsonReader.nextLongOrNull(): Long? = when (peek()) {
        JsonReader.Token.NULL -> { nextNull<Any>(); null }
        JsonReader.Token.NUMBER -> nextLong()
        else -> { skipValue(); null }
    }

    /**
     * Works like nextLongOrNull, but null or wrong-typed values become 0L, so ts is never null.
     */
    private fun JsonReader.nextLongOrZero(): Long = when (peek()) {
        JsonReader.Token.NULL -> { nextNull<Any>(); 0L }
        JsonReader.Token.NUMBER -> nextLong()
        else -> { skipValue(); 0L }
    }
}

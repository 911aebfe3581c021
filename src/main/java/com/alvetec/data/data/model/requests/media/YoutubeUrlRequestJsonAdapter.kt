/*
 * Maps YoutubeUrlRequest to and from a JSON object with one string key, link. fromJson consumes
 * the whole object, skips unknown keys, and requires link to be present and non-null. toJson
 * writes that one key.
 */
package com.alvetec.data.data.model.requests.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class YoutubeUrlRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<YoutubeUrlRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("link")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "link")

    /**
     * The capacity of 39 is a 21-character prefix, plus the 17-character class name, plus the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
                append("YoutubeUrlRequest")
                append(')')
            }

    override fun fromJson(reader: JsonReader): YoutubeUrlRequest {
        var link: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null under link throws unexpectedNull, which is a different error
                // from the missingProperty raised below when the key is absent.
                0 -> link =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return YoutubeUrlRequest(
            link = link ?: throw Util.missingProperty("link", "link", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: YoutubeUrlRequest?) {
        // Null is rejected here instead of being written as JSON null, because a nullSafe()
        // wrapper handles null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.endObject()
    }
}

/*
 * Maps CommentUpdateRequest to and from a JSON object holding a single required string "body".
 * Parsing scans keys in any order and skips unknown ones. It constructs the request only once the
 * object has closed and body is known to be present.
 */
package com.alvetec.data.data.model.requests.comments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Simple adapter for CommentUpdateRequest
 */
class CommentUpdateRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CommentUpdateRequest>() {
    private val options = JsonReader.Options.of("body")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "body")

    override fun fromJson(reader: JsonReader): CommentUpdateRequest? {
        var body: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // For {"body": null} this throws at once, and with a repeated body key the
                    // last value is kept.
                    body = stringAdapter.fromJson(reader)
                    if (body == null) {
                        throw Util.unexpectedNull("body", "body", reader)
                    }
                }
                -1 -> {
                    // Skipping both the name and its value leaves the reader positioned at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reached when no "body" key appeared, for example with {} or {"other": 1}.
        if (body == null) {
            throw Util.missingProperty("body", "body", reader)
        }

        return CommentUpdateRequest(body)
    }

    override fun toJson(writer: JsonWriter, value_: CommentUpdateRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CommentUpdateRequest)"
    }
}

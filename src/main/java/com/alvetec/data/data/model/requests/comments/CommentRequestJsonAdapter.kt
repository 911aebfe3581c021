/*
 * Reads and writes CommentRequest as a JSON object with keys "body", "replyTo" and "author".
 * fromJson collects each field into a local while scanning keys in any order and skips unknown
 * keys. It then requires body before building the request, and toJson writes all three keys in a
 * fixed order.
 */
package com.alvetec.data.data.model.requests.comments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CommentRequest>() {
    /**
     * Positions in this list are the indices selectName returns, matching the 0, 1 and 2 branches
     * below.
     */
    private val options = JsonReader.Options.of("body", "replyTo", "author")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "body")
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "replyTo")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "author")

    override fun fromJson(reader: JsonReader): CommentRequest? {
        var body: String? = null
        var replyTo: Int? = null
        var author: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    body = stringAdapter.fromJson(reader)
                    if (body == null) {
                        throw Util.unexpectedNull("body", "body", reader)
                    }
                }
                1 -> {
                    // replyTo and author accept a JSON null and stay null when their keys are
                    // absent, so only body can make the read fail.
                    replyTo = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    author = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unmatched name is left unread by selectName, so it and its value are
                    // skipped together.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing body is reported separately from a null one, and only after the whole object
        // has been consumed.
        if (body == null) {
            throw Util.missingProperty("body", "body", reader)
        }

        return CommentRequest(body, replyTo, author)
    }

    override fun toJson(writer: JsonWriter, value_: CommentRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("replyTo")
        // Null replyTo and author values are handed to their nullable adapters rather than left
        // out here.
        nullableIntAdapter.toJson(writer, value_.replyTo)
        writer.name("author")
        nullableStringAdapter.toJson(writer, value_.author)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CommentRequest)"
    }
}

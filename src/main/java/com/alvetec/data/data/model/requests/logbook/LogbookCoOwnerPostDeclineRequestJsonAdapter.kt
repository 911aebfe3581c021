/*
 * Converts between LogbookCoOwnerPostDeclineRequest and a JSON object with one string key, reason.
 * Reading walks the object's keys and matches each against a prepared options table. The value
 * goes into a nullable local that is checked only after the object is closed. Writing emits the
 * same single key through a string adapter taken from the Moshi instance when the adapter is
 * built.
 */
package com.alvetec.data.data.model.requests.logbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LogbookCoOwnerPostDeclineRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LogbookCoOwnerPostDeclineRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reason")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "reason")

    /**
     * The capacity of 54 is the exact output length: a 21-character prefix, a 32-character class
     * name and one closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(")
                append("LogbookCoOwnerPostDeclineRequest")
                append(')')
            }

    override fun fromJson(reader: JsonReader): LogbookCoOwnerPostDeclineRequest {
        var reason: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under reason fails here at once, and a repeated key overwrites the
                // earlier value.
                0 -> reason =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "reason", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent reason key throws here, after the whole object has been consumed.
        return LogbookCoOwnerPostDeclineRequest(
            reason = reason ?: throw Util.missingProperty("reason", "reason", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LogbookCoOwnerPostDeclineRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("reason")
        stringAdapter.toJson(writer, value_.reason)
        writer.endObject()
    }
}

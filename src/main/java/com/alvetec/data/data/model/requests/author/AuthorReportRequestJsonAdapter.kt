/*
 * Moshi adapter that maps AuthorReportRequest to a JSON object with type and message strings. Both
 * fields are required: reading fails on an explicit null or a missing key. Unknown keys are
 * skipped, and writing emits both fields in order.
 */
package com.alvetec.data.data.model.requests.author

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthorReportRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthorReportRequest>() {
    /**
     * The order of these names matches the when indices in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AuthorReportRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): AuthorReportRequest {
        var type: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once, naming the field.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                    "message", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are caught only after the whole object is read, and type is checked before
        // message.
        return AuthorReportRequest(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AuthorReportRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}

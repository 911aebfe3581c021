/*
 * Converts ReportRequest to and from a JSON object with two required string keys, "type" and
 * "message". fromJson reads the keys in any order into locals, ignores unknown ones, and checks
 * that both are present after closing the object. toJson writes type first, then message.
 */
package com.alvetec.data.data.model.requests.comments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReportRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ReportRequest>() {
    private val options = JsonReader.Options.of("type", "message")
    /**
     * This single string adapter is used for both type and message.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): ReportRequest? {
        var type: String? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    // A JSON null message fails here with unexpectedNull rather than later as a
                    // missing property.
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
                -1 -> {
                    // Unknown keys, such as an extra "id", are skipped together with their values
                    // so the loop can continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Checked in this order, so {} reports type as missing before message is looked at.
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (message == null) {
            throw Util.missingProperty("message", "message", reader)
        }

        return ReportRequest(type, message)
    }

    override fun toJson(writer: JsonWriter, value_: ReportRequest?) {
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

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReportRequest)"
    }
}

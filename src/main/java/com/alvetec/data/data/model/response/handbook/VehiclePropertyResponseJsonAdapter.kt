/*
 * Converts VehiclePropertyResponse to and from a JSON object with the string keys "label" and
 * "value", using one String adapter for both. fromJson gathers each key into a local variable and
 * skips unknown keys. It builds the object only after the closing brace, so both keys must be
 * present and non-null. toJson writes both keys in a fixed order.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VehiclePropertyResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehiclePropertyResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("VehiclePropertyResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): VehiclePropertyResponse {
        var label: String? = null
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched key's index in options (0 for "label", 1 for
            // "value"), or -1 for any other key.
            when (reader.selectName(this.options)) {
                0 -> {
                    label = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                }
                1 -> {
                    value_ = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                }
                -1 -> {
                    // An unknown key and its value are consumed so the loop can go on. A repeated
                    // known key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key can only be reported here, because only after endObject is it certain that
        // the key never came.
        return VehiclePropertyResponse(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VehiclePropertyResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        this.stringAdapter.toJson(writer, value_.label)
        writer.name("value")
        this.stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}

/*
 * Reads and writes CatalogStatRowResponse, an object with a required string name and a required
 * int percent. fromJson keeps each value in a nullable local and builds the row only after the
 * object ends, so a key that is missing or holds null fails with a JsonDataException instead of
 * producing a partial row. toJson writes both keys in the same order that options lists them.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CatalogStatRowResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CatalogStatRowResponse>() {
    /**
     * Index 0 is name, 1 is percent; the when branches below follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "percent")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "percent")

    /**
     * 44 = 21 for "GeneratedJsonAdapter(" + 22 for "CatalogStatRowResponse" + 1 for ')'.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CatalogStatRowResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CatalogStatRowResponse {
        var name: String? = null
        var percent: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for name throws at once rather than counting as an absent key.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> percent = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("percent", "percent", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Repeated keys keep their last value; a key never seen throws here, after the whole
        // object has been consumed.
        return CatalogStatRowResponse(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            percent = percent ?: throw Util.missingProperty("percent", "percent", reader)
        )
    }

    /**
     * Both keys are written every time, since neither property can be null.
     */
    override fun toJson(writer: JsonWriter, value_: CatalogStatRowResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("percent")
        intAdapter.toJson(writer, value_.percent)
        writer.endObject()
    }
}

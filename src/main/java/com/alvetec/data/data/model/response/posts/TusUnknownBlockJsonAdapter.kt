/*
 * Reads and writes TusUnknownBlock, a class with no properties. fromJson consumes one JSON object
 * whatever keys it holds and returns a fresh empty instance, while toJson writes {}. Any content
 * of the incoming object is therefore dropped.
 */
package com.alvetec.data.data.model.response.posts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TusUnknownBlockJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TusUnknownBlock>() {
    /**
     * The class has no properties, so every name is unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    /**
     * 37 = 21 for "GeneratedJsonAdapter(" + 15 for "TusUnknownBlock" + 1 for ')'.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("TusUnknownBlock").append(')')
    }

    override fun fromJson(reader: JsonReader): TusUnknownBlock {
        reader.beginObject()
        while (reader.hasNext()) {
            // With empty options, selectName can only return -1, so every entry goes through the
            // skip branch; a value that is not an object already fails at beginObject.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TusUnknownBlock()
    }

    override fun toJson(writer: JsonWriter, value_: TusUnknownBlock?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}

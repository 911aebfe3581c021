/*
 * Converts SeriesResponse to and from a JSON object with the keys "id" and "name". fromJson
 * accepts the keys in any order and ignores unknown keys. It stores each value in a nullable local
 * and builds the object only after the whole JSON object is read, so an absent key fails at that
 * point. toJson writes both keys in a fixed order and rejects a null value.
 */
package com.alvetec.data.data.model.response.channels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SeriesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SeriesResponse>() {
    /**
     * The position of each key here is the index that selectName returns, so the when branches
     * below must keep the same order: "id" is 0 and "name" is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    override fun toString(): String {
        val builder = StringBuilder(36)
        builder.append("GeneratedJsonAdapter(").append("SeriesResponse").append(')')
        return builder.toString()
    }

    override fun fromJson(reader: JsonReader): SeriesResponse {
        var id: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 for a key not in options, so its name and value are
                    // both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A literal JSON null fails here with unexpectedNull, while an absent key
                    // leaves id null and fails later with missingProperty.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
            }
        }
        reader.endObject()
        return SeriesResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SeriesResponse?) {
        if(value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}

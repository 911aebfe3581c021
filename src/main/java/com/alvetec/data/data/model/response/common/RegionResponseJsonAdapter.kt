/*
 * Reads and writes a RegionResponse as a JSON object with the keys id and name. fromJson matches
 * keys by their index in options and skips unknown keys. It rejects explicit nulls, then checks
 * that both keys appeared. toJson writes both fields in a fixed order.
 */
package com.alvetec.data.data.model.response.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class RegionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RegionResponse>() {
    /**
     * Indexes here match the when branches in fromJson, with 0 for id and 1 for name, so
     * reordering this list means changing both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, kotlin.collections.emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(" + "RegionResponse" + ")"

    override fun fromJson(reader: JsonReader): RegionResponse {
        var id: Int? = null
        var name: String? = null
        reader.beginObject()
        // selectName returns -1 for a key not in options, and its name and value are skipped so
        // that extra fields in the payload are ignored.
        while (reader.hasNext()) { when (reader.selectName(options)) { -1 -> { reader.skipName()
                    reader.skipValue()}
                0 -> { id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }}
                1 -> { name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }}
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null, which is reported as a missing
        // property rather than as an unexpected null.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        return RegionResponse(id, name)
    }

    override fun toJson(writer: JsonWriter, value_: RegionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.endObject()
    }
}

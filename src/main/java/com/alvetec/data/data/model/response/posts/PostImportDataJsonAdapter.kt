/*
 * Reads and writes PostImportData as a JSON object with three snake_case keys, sharing one
 * nullable String adapter for all of them. fromJson collects values into locals while the keys
 * arrive in any order, then builds the object once the JSON object closes, so absent keys stay
 * null. toJson always writes all three keys, null values included.
 */
package com.alvetec.data.data.model.response.posts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PostImportDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostImportData>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is source_type, 1 is source_url
     * and 2 is source_domain.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("source_type", "source_url",
        "source_domain")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "source_type")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PostImportData").append(')')
    }

    override fun fromJson(reader: JsonReader): PostImportData {
        var source_type: String? = null
        var source_url: String? = null
        var source_domain: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra server fields
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key repeats, the later value overwrites the earlier one.
                0 -> source_type = nullableStringAdapter.fromJson(reader)
                1 -> source_url = nullableStringAdapter.fromJson(reader)
                2 -> source_domain = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PostImportData(
            source_type = source_type,
            source_url = source_url,
            source_domain = source_domain,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostImportData?) {
        // A null top-level value is rejected, so callers must wrap the adapter with nullSafe to
        // allow one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("source_type")
        nullableStringAdapter.toJson(writer, value_.source_type)
        writer.name("source_url")
        nullableStringAdapter.toJson(writer, value_.source_url)
        writer.name("source_domain")
        nullableStringAdapter.toJson(writer, value_.source_domain)
        writer.endObject()
    }
}

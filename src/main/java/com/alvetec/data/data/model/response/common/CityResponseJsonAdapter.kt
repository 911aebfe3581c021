/*
 * Moshi adapter for CityResponse: id and name are required, while region is optional. fromJson
 * scans keys in any order into local variables. It then passes region to the constructor
 * unchecked, so an absent region simply stays null. toJson writes all three keys every time,
 * leaving the handling of a null region to the region adapter. The three element adapters are
 * obtained from Moshi once, at construction.
 */
package com.alvetec.data.data.model.response.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CityResponseJsonAdapter(moshi: Moshi): JsonAdapter<CityResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id","name","region")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, kotlin.collections.emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
            "name")

    /**
     * Region is nullable, so no unexpectedNull check wraps its reads below.
     */
    private val nullableRegionResponseAdapter: JsonAdapter<RegionResponse?> =
            moshi.adapter(RegionResponse::class.java, kotlin.collections.emptySet(), "region")

    override fun toString(): String {
        // 34 is the exact length of the result: 21 for the prefix, 12 for the name and 1 for the
        // parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("CityResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): CityResponse {
        var id: Int? = null
        var name: String? = null
        var region: RegionResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id",
                            reader)
                }
                1 -> {
                    name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name",
                            reader)
                }
                2 -> {
                    // The value is stored without any null check, which makes an explicit null
                    // region acceptable, unlike id and name.
                    region = this.nullableRegionResponseAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Only id and name can raise missingProperty; region is passed through as read, including
        // null when the key was absent.
        return CityResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                region = region
        )
    }

    override fun toJson(writer: JsonWriter, value_: CityResponse?) {
        // Only non-null values can be written; a caller holding a possibly null city must use the
        // nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("region")
        this.nullableRegionResponseAdapter.toJson(writer, value_.region)
        writer.endObject()
    }
}

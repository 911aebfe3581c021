/*
 * Converts between a JSON object with fourteen snake_case keys and TusMediaItemData, where every
 * property is optional. The Moshi instance supplies one adapter per value type (String, Int,
 * Double, Boolean), and both directions share them. The options table fixes each key's position,
 * so fromJson can branch on the index that selectName returns. Reading fills local variables as
 * keys arrive in any order and builds the object after endObject, while writing emits all keys in
 * the table's order.
 */
package com.alvetec.data.data.model.response.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TusMediaItemDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TusMediaItemData>() {

    /**
     * Positions here must match the when branches in fromJson: "size" is at index 4, so a size key
     * lands in branch 4. Adding a key means appending it here and adding a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "image_big",
        "image_medium",
        "image_small",
        "size",
        "filetype",
        "filename",
        "url",
        "url_domain",
        "height",
        "width",
        "media_type",
        "order",
        "default"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Boxed types are requested so that a JSON null reads as null instead of failing, while a
     * fractional number such as 2.5 under an Int key makes the read fail.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "size")
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "height")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "default")

    /**
     * Capacity 38 is the exact length: 21 characters for the prefix, 16 for the type name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("TusMediaItemData")
        append(')')
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): TusMediaItemData = reader.run {
        // A key absent from the input leaves its variable null, so a bare {} yields an object with
        // all fourteen properties null.
        var id: String? = null
        var image_big: String? = null
        var image_medium: String? = null
        var image_small: String? = null
        var size: Int? = null
        var filetype: String? = null
        var filename: String? = null
        var url: String? = null
        var url_domain: String? = null
        var height: Double? = null
        var width: Double? = null
        var media_type: String? = null
        var order: Int? = null
        var default: Boolean? = null
        beginObject()
        while (hasNext()) {
            // A repeated key is read again, and its later value overwrites the earlier one.
            when (selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> image_big = nullableStringAdapter.fromJson(reader)
                2 -> image_medium = nullableStringAdapter.fromJson(reader)
                3 -> image_small = nullableStringAdapter.fromJson(reader)
                4 -> size = nullableIntAdapter.fromJson(reader)
                5 -> filetype = nullableStringAdapter.fromJson(reader)
                6 -> filename = nullableStringAdapter.fromJson(reader)
                7 -> url = nullableStringAdapter.fromJson(reader)
                8 -> url_domain = nullableStringAdapter.fromJson(reader)
                9 -> height = nullableDoubleAdapter.fromJson(reader)
                10 -> width = nullableDoubleAdapter.fromJson(reader)
                11 -> media_type = nullableStringAdapter.fromJson(reader)
                12 -> order = nullableIntAdapter.fromJson(reader)
                13 -> default = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // selectName leaves an unmatched name unread, so skipName must consume it
                    // first; skipValue then discards the value, including any nested objects or
                    // arrays.
                    skipValue()
                }
            }
        }
        // Consumes the closing brace so that the caller's reader is positioned after this object.
        endObject()
        TusMediaItemData(
            id = id,
            image_big = image_big,
            image_medium = image_medium,
            image_small = image_small,
            size = size,
            filetype = filetype,
            filename = filename,
            url = url,
            url_domain = url_domain,
            height = height,
            width = width,
            media_type = media_type,
            order = order,
            default = default,
        )
    }

    /**
     * A null value is rejected because this adapter always writes an object; the nullSafe wrapper
     * writes a JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: TusMediaItemData?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            // Every key is written even when its property is null, and whether such a pair appears
            // in the output depends on the writer's serializeNulls setting, which drops it by
            // default.
            beginObject()
            writer.name("id")
            nullableStringAdapter.toJson(writer, value_.id)
            writer.name("image_big")
            nullableStringAdapter.toJson(writer, value_.image_big)
            writer.name("image_medium")
            nullableStringAdapter.toJson(writer, value_.image_medium)
            writer.name("image_small")
            nullableStringAdapter.toJson(writer, value_.image_small)
            writer.name("size")
            nullableIntAdapter.toJson(writer, value_.size)
            writer.name("filetype")
            nullableStringAdapter.toJson(writer, value_.filetype)
            writer.name("filename")
            nullableStringAdapter.toJson(writer, value_.filename)
            writer.name("url")
            nullableStringAdapter.toJson(writer, value_.url)
            writer.name("url_domain")
            nullableStringAdapter.toJson(writer, value_.url_domain)
            writer.name("height")
            nullableDoubleAdapter.toJson(writer, value_.height)
            writer.name("width")
            nullableDoubleAdapter.toJson(writer, value_.width)
            writer.name("media_type")
            nullableStringAdapter.toJson(writer, value_.media_type)
            writer.name("order")
            nullableIntAdapter.toJson(writer, value_.order)
            writer.name("default")
            nullableBooleanAdapter.toJson(writer, value_.default)
            endObject()
        }
    }
}

/*
 * Converts between TusMediaItem and a JSON object holding a required "id" string and an optional
 * nested "data" object. fromJson reads keys in any order and hands "data" to whatever adapter
 * Moshi resolves for TusMediaItemData. It checks that id is present only after the object closes,
 * and toJson writes both keys in a fixed order.
 */
package com.alvetec.data.data.model.response.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TusMediaItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TusMediaItem>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "data"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableTusMediaItemDataAdapter: JsonAdapter<TusMediaItemData?> =
        moshi.adapter(TusMediaItemData::class.java, emptySet(), "data")

    /**
     * The capacity is 34: 21 for the prefix, 12 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("TusMediaItem")
        append(')')
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): TusMediaItem = reader.run {
        var id: String? = null
        var data: TusMediaItemData? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                // An explicit "id": null fails right away with an error that names the key.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> data = nullableTusMediaItemDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // A missing id is reported only here, after the whole object is consumed; data may stay
        // null, so {"id":"7"} gives data = null.
        TusMediaItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            data = data,
        )
    }

    override fun toJson(writer: JsonWriter, value_: TusMediaItem?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, value_.id)
            writer.name("data")
            nullableTusMediaItemDataAdapter.toJson(writer, value_.data)
            endObject()
        }
    }
}

/*
 * Converts a TusGalleryResponse to and from a JSON object with the keys id, order and gallery.
 * Each value is handled by an adapter taken from the Moshi instance at construction. fromJson
 * reads keys in any order into local variables and skips unknown keys along with their values. It
 * builds the object only after the closing brace, so a missing or null order fails, while a
 * missing id or gallery becomes null. toJson writes the three keys in a fixed order and refuses a
 * null object.
 */
package com.alvetec.data.data.model.response.posts

import com.alvetec.data.data.model.response.media.TusMediaItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TusGalleryResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TusGalleryResponse>() {
    /**
     * The positions here are the numbers selectName returns below: 0 for id, 1 for order, 2 for
     * gallery, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "order", "gallery")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "id",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "order",
        )

    private val nullableListOfTusMediaItemAdapter: JsonAdapter<List<TusMediaItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                TusMediaItem::class.java,
            ),
            emptySet(),
            "gallery",
        )

    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(").append("TusGalleryResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): TusGalleryResponse {
        var id: Int? = null
        var order: String? = null
        var gallery: List<TusMediaItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and the later value wins; for example, order "1"
            // followed by order "2" yields "2".
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 ->
                    order =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "order",
                                "order",
                                reader,
                            )

                2 -> gallery = nullableListOfTusMediaItemAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // order is checked here rather than in the loop because only now is it known that the key
        // never appeared; an explicit null was already rejected inside the loop.
        return TusGalleryResponse(
            id = id,
            order = order ?: throw Util.missingProperty(
                "order",
                "order",
                reader,
            ),
            gallery = gallery,
        )
    }

    override fun toJson(writer: JsonWriter, value_: TusGalleryResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("order")
        stringAdapter.toJson(writer, value_.order)
        writer.name("gallery")
        nullableListOfTusMediaItemAdapter.toJson(writer, value_.gallery)
        writer.endObject()
    }
}

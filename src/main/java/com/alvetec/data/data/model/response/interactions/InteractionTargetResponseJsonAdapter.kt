/*
 * Reads and writes InteractionTargetResponse JSON with Moshi. fromJson matches each key by its
 * position in options and hands the value to a delegate adapter for its type. It builds the object
 * directly, because every property is nullable and there is no defaults bitmask. toJson writes all
 * four keys back under the same names.
 */
package com.alvetec.data.data.model.response.interactions

import com.alvetec.data.data.model.response.media.TusMediaItemData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InteractionTargetResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InteractionTargetResponse>() {
    /**
     * selectName returns a key's index in this list, so the order must match branches 0 to 3 in
     * fromJson; the target_link key fills the link property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("slug", "id", "target_link", "media")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "slug")
    /**
     * Uses the boxed Long type so that an absent or null id stays null instead of becoming 0.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    private val nullableTusMediaItemDataAdapter: JsonAdapter<TusMediaItemData?> =
        moshi.adapter(TusMediaItemData::class.java, emptySet(), "media")

    /**
     * Capacity 47 is the exact output length: a 21-character prefix, the 25-character class name
     * and the closing parenthesis.
     */
    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(").append("InteractionTargetResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): InteractionTargetResponse {
        var slug: String? = null
        var id: Long? = null
        var link: String? = null
        var media: TusMediaItemData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> slug = nullableStringAdapter.fromJson(reader)
                1 -> id = nullableLongAdapter.fromJson(reader)
                2 -> link = nullableStringAdapter.fromJson(reader)
                3 -> media = nullableTusMediaItemDataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There are no required-key checks, so an empty object {} yields an instance with all four
        // fields null.
        return InteractionTargetResponse(
            slug = slug,
            id = id,
            link = link,
            media = media,
        )
    }

    override fun toJson(writer: JsonWriter, value: InteractionTargetResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value.slug)
        writer.name("id")
        nullableLongAdapter.toJson(writer, value.id)
        writer.name("target_link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.name("media")
        nullableTusMediaItemDataAdapter.toJson(writer, value.media)
        writer.endObject()
    }
}

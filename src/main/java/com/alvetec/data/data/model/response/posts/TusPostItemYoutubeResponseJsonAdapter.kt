/*
 * Converts a TusPostItemYoutubeResponse to and from a JSON object with the keys id, order and
 * youtube. One nullable-int adapter serves both id and order. The nested youtube object goes
 * through the adapter Moshi supplies for YoutubePostItemResponse. While reading, unknown keys are
 * skipped and values land in locals, so the object is built only after endObject, when a missing
 * youtube can be detected. Writing emits all three keys and requires a non-null value.
 */
package com.alvetec.data.data.model.response.posts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TusPostItemYoutubeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TusPostItemYoutubeResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "order", "youtube")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "id",
        )

    private val youtubePostItemResponseAdapter: JsonAdapter<YoutubePostItemResponse> =
        moshi.adapter(
            YoutubePostItemResponse::class.java,
            emptySet(),
            "youtube",
        )

    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("TusPostItemYoutubeResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): TusPostItemYoutubeResponse {
        var id: Int? = null
        var order: Int? = null
        var youtube: YoutubePostItemResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An absent or explicitly null id or order just stays null; only youtube is required,
            // so {"order":3} fails with a missing-property error for youtube.
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> order = nullableIntAdapter.fromJson(reader)
                2 ->
                    youtube =
                        youtubePostItemResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "youtube",
                                "youtube",
                                reader,
                            )

                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped first and
                    // then its value, however deeply nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TusPostItemYoutubeResponse(
            id = id,
            order = order,
            youtube = youtube ?: throw Util.missingProperty(
                "youtube",
                "youtube",
                reader,
            ),
        )
    }

    /**
     * A null value throws instead of writing JSON null; callers that need null output wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TusPostItemYoutubeResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("order")
        nullableIntAdapter.toJson(writer, value_.order)
        writer.name("youtube")
        youtubePostItemResponseAdapter.toJson(writer, value_.youtube)
        writer.endObject()
    }
}

/*
 * Converts a TusTextContentResponse to and from a JSON object with the keys id, order, text and
 * links. One string adapter handles both order and text. The links list goes through a
 * parameterized List<ParagraphLinkResponse> adapter from Moshi. fromJson collects values in locals
 * while walking the object, skips unknown keys, and checks the required fields only after
 * endObject. toJson writes the four keys in the same order as the options list and rejects a null
 * object.
 */
package com.alvetec.data.data.model.response.posts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TusTextContentResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TusTextContentResponse>() {
    /**
     * selectName maps these names to 0 through 3 in this order, which must stay aligned with the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "order", "text", "links")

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

    /**
     * Built with Types.newParameterizedType so the element type survives erasure and each list
     * entry is read as a ParagraphLinkResponse.
     */
    private val listOfParagraphLinkResponseAdapter: JsonAdapter<List<ParagraphLinkResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ParagraphLinkResponse::class.java,
            ),
            emptySet(),
            "links",
        )

    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("TusTextContentResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): TusTextContentResponse {
        var id: Int? = null
        var order: String? = null
        var text: String? = null
        var links: List<ParagraphLinkResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A required key fails at once on an explicit null through unexpectedNull, while a key
            // that never appears is caught later by missingProperty; for example,
            // {"order":"1","text":null} fails on text inside the loop.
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

                2 ->
                    text =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "text",
                                "text",
                                reader,
                            )

                3 ->
                    links =
                        listOfParagraphLinkResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "links",
                                "links",
                                reader,
                            )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty links array passes, since only a null list is rejected; for example,
        // {"order":"1","text":"a","links":[]} yields a block with no links and a null id.
        return TusTextContentResponse(
            id = id,
            order =
                order ?: throw Util.missingProperty(
                    "order",
                    "order",
                    reader,
                ),
            text =
                text ?: throw Util.missingProperty(
                    "text",
                    "text",
                    reader,
                ),
            links =
                links ?: throw Util.missingProperty(
                    "links",
                    "links",
                    reader,
                ),
        )
    }

    /**
     * A null value throws rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: TusTextContentResponse?) {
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
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("links")
        listOfParagraphLinkResponseAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}

/*
 * Reads and writes HandbookModelResponse as a JSON object through Moshi, matching keys against a
 * prebuilt options table and handing each value to a sub-adapter fetched once from the Moshi
 * instance. fromJson gathers values into nullable locals in whatever order the keys arrive, and
 * builds the object only after endObject, so missing required keys are detected at the end. toJson
 * emits all five keys in a fixed order, writing make and generations even when they are null.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HandbookModelResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HandbookModelResponse>() {
    /**
     * Index order here must stay in step with the when branches in fromJson: 0 is name, 1 slug, 2
     * make, 3 type, 4 generations.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "slug",
            "make", "type", "generations")

    /**
     * One String adapter is shared by name, slug and type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val nullableHandbookMakeResponseAdapter:
            JsonAdapter<HandbookMakeResponse?> = moshi.adapter(HandbookMakeResponse::class.java,
            emptySet(), "make")

    private val nullableListOfHandbookGenerationResponseAdapter:
            JsonAdapter<List<HandbookGenerationResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, HandbookGenerationResponse::class.java),
            emptySet(), "generations")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("HandbookModelResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): HandbookModelResponse {
        // Each local stays null until its key is read, which is how an absent key is told apart
        // after the loop.
        var name: String? = null
        var slug: String? = null
        var make: HandbookMakeResponse? = null
        var type: String? = null
        var generations: List<HandbookGenerationResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a key not in the table; a key
            // such as extra yields -1 and is dropped.
            when (reader.selectName(options)) {
                // An explicit null for a required key throws at once via unexpectedNull, whereas
                // an absent key only fails later in missingProperty.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                1 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug",
                        "slug", reader)
                // make and generations take null and stay null when their keys are absent.
                2 -> make = nullableHandbookMakeResponseAdapter.fromJson(reader)
                3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                4 -> generations = nullableListOfHandbookGenerationResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName then skipValue discard the unknown key and its whole value, nested
                    // objects included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key overwrites its local, so the last occurrence wins.
        return HandbookModelResponse(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
            make = make,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            generations = generations
        )
    }

    override fun toJson(writer: JsonWriter, value_: HandbookModelResponse?) {
        // Nullable values must go through a nullSafe wrapper around this adapter instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("make")
        nullableHandbookMakeResponseAdapter.toJson(writer, value_.make)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("generations")
        nullableListOfHandbookGenerationResponseAdapter.toJson(writer, value_.generations)
        writer.endObject()
    }
}

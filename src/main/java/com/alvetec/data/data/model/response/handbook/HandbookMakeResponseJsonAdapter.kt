/*
 * Converts HandbookMakeResponse to and from a JSON object with the keys name, slug and models. One
 * String adapter serves both name and slug. The list adapter is built for a List of
 * HandbookModelResponse, so Moshi's adapter for that class handles each element. fromJson reads
 * keys in any order, skips unknown ones, and checks that name and slug are present only after the
 * object is closed.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HandbookMakeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HandbookMakeResponse>() {
    /**
     * Index order matters: 0 is name, 1 is slug and 2 is models, matching the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "slug", "models")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "name")

    private val nullableListOfHandbookModelResponseAdapter:
            JsonAdapter<List<HandbookModelResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            HandbookModelResponse::class.java), emptySet(), "models")

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("HandbookMakeResponse").append(')') }

    override fun fromJson(reader: JsonReader): HandbookMakeResponse {
        var name: String? = null
        var slug: String? = null
        var models: List<HandbookModelResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("name", "name", reader)

                // A JSON null for slug fails here, and the error names the JSON key, before the
                // later missing-property check is reached.
                1 -> slug = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("slug", "slug", reader)

                // A JSON null or a missing models key leaves models null, not an empty list.
                2 -> models = nullableListOfHandbookModelResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed in full so the loop can move on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HandbookMakeResponse(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
            models = models,
        )
    }

    override fun toJson(writer: JsonWriter, value_: HandbookMakeResponse?) {
        // Null values must go through nullSafe; here they throw instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)

        writer.name("models")
        nullableListOfHandbookModelResponseAdapter.toJson(writer, value_.models)

        writer.endObject()
    }
}

/*
 * Reads and writes HandbookGenerationResponse as a JSON object with the keys id, name and year.
 * fromJson walks the object once, matching each key against a prebuilt options table and handing
 * the value to an adapter for its type, obtained from the shared Moshi instance. Unknown keys are
 * skipped. Required fields are checked only after the loop, so key order in the input does not
 * matter.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HandbookGenerationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HandbookGenerationResponse>() {
    /**
     * Key order here fixes the indices that selectName returns: 0 is id, 1 is name and 2 is year,
     * matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "year")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "name")

    /**
     * Uses the boxed Int type so a JSON null for year can come back as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "year")

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("HandbookGenerationResponse").append(')') }

    override fun fromJson(reader: JsonReader): HandbookGenerationResponse {
        var id: Int? = null
        var name: String? = null
        var year: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id fails at once, while an absent id is caught later
                // by missingProperty.
                0 -> id = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)

                1 -> name = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("name", "name", reader)

                // Null is accepted here, and a missing year key also leaves year null.
                2 -> year = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Keys that are not in options give -1; both the name and the value are
                    // consumed so the reader stays aligned for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that appears twice keeps its later value, because the local is simply overwritten.
        return HandbookGenerationResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            year = year,
        )
    }

    override fun toJson(writer: JsonWriter, value_: HandbookGenerationResponse?) {
        // Writing null is refused; callers must wrap this adapter with nullSafe to emit null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("year")
        nullableIntAdapter.toJson(writer, value_.year)

        writer.endObject()
    }
}

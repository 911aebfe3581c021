/*
 * Reads and writes HandbookModelResponseV2 as a JSON object whose model key holds a nested name
 * and slug object, parsed by its own adapter. fromJson collects the four keys in any order into
 * nullable locals and requires model and type once the object has closed; make and generations may
 * be null or missing. toJson always writes all four keys in the same order.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HandbookModelResponseV2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<HandbookModelResponseV2>() {
    /**
     * Indexes 0 to 3 map to model, make, type and generations and must match the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("model", "make", "type",
            "generations")

    /**
     * Parses the nested object under model into HandbookModelResponseData.
     */
    private val handbookModelResponseDataAdapter: JsonAdapter<HandbookModelResponseData> =
            moshi.adapter(HandbookModelResponseData::class.java, emptySet(), "model")

    private val nullableHandbookMakeResponseAdapter:
            JsonAdapter<HandbookMakeResponse?> = moshi.adapter(HandbookMakeResponse::class.java,
            emptySet(), "make")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val nullableListOfHandbookGenerationResponseAdapter:
            JsonAdapter<List<HandbookGenerationResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, HandbookGenerationResponse::class.java),
            emptySet(), "generations")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("HandbookModelResponseV2").append(')')
    }

    override fun fromJson(reader: JsonReader): HandbookModelResponseV2 {
        var model: HandbookModelResponseData? = null
        var make: HandbookMakeResponse? = null
        var type: String? = null
        var generations: List<HandbookGenerationResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // model present but null throws here; model missing entirely throws only after the
                // loop.
                0 -> model = handbookModelResponseDataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("model", "model", reader)
                // A null or absent make leaves make as null.
                1 -> make = nullableHandbookMakeResponseAdapter.fromJson(reader)
                // type is the only plain required string at this level.
                2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                3 -> generations = nullableListOfHandbookGenerationResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input with only model and type keys, the result has make and generations set to
        // null.
        return HandbookModelResponseV2(
            model = model ?: throw Util.missingProperty("model", "model", reader),
            make = make,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            generations = generations
        )
    }

    override fun toJson(writer: JsonWriter, value_: HandbookModelResponseV2?) {
        // Writing a null value is refused; callers wrap the adapter in nullSafe for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("model")
        handbookModelResponseDataAdapter.toJson(writer, value_.model)
        writer.name("make")
        nullableHandbookMakeResponseAdapter.toJson(writer, value_.make)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("generations")
        // Null generations is written as an explicit JSON null, not omitted.
        nullableListOfHandbookGenerationResponseAdapter.toJson(writer, value_.generations)
        writer.endObject()
    }
}

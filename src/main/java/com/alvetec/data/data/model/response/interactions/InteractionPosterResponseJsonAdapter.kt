/*
 * Reads and writes InteractionPosterResponse as JSON through Moshi, using per-type adapters
 * fetched once at construction. fromJson collects values into nullable locals while scanning keys,
 * then validates them and builds the object after the closing brace. toJson writes the six keys in
 * a fixed order with the same adapters.
 */
package com.alvetec.data.data.model.response.interactions

import com.alvetec.data.data.model.response.media.MediaResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InteractionPosterResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InteractionPosterResponse>() {
    /**
     * selectName returns indexes into this list, so its order must match the when branches in
     * fromJson, or values land in the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "name",
            "picture", "is_subscribe", "slug")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    private val mediaResponseAdapter: JsonAdapter<MediaResponse> =
            moshi.adapter(MediaResponse::class.java, emptySet(), "picture")

    /**
     * The boxed Boolean type lets a JSON null decode to null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSubscribe")

    /**
     * Capacity 47 is the label's exact length: 21 characters for the opening part, 25 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("InteractionPosterResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): InteractionPosterResponse {
        // Each local stays null until its key appears; a repeated key overwrites the earlier
        // value.
        var id: Int? = null
        var type: String? = null
        var name: String? = null
        var picture: MediaResponse? = null
        var isSubscribe: Boolean? = null
        var jsonSlug: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for a required key fails here with unexpectedNull; a key
                    // that is absent altogether is caught later by missingProperty instead.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }

                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                }

                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                }

                3 -> {
                    picture = mediaResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("picture", "picture", reader)
                }

                // No check here: an explicit null and an absent is_subscribe both leave
                // isSubscribe null.
                4 -> isSubscribe = nullableBooleanAdapter.fromJson(reader)
                5 -> jsonSlug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug",
                    "slug", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys never seen fail in declaration order, so an object lacking both name and
        // slug reports name.
        return InteractionPosterResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                picture = picture ?: throw Util.missingProperty("picture", "picture", reader),
                isSubscribe = isSubscribe,
                slug = jsonSlug ?: throw Util.missingProperty("slug", "slug", reader)
            )
    }

    override fun toJson(writer: JsonWriter, value: InteractionPosterResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("picture")
        mediaResponseAdapter.toJson(writer, value.picture)
        writer.name("is_subscribe")
        // Whether a null isSubscribe appears as a JSON null or is dropped along with its name
        // depends on the writer's serializeNulls setting.
        nullableBooleanAdapter.toJson(writer, value.isSubscribe)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.endObject()
    }
}

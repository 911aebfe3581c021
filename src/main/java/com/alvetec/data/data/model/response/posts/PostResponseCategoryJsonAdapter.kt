/*
 * Reads and writes PostResponseCategory as JSON. It uses a Long adapter for id, one non-null
 * String adapter shared by name, slug and target, and a nullable one for description. fromJson
 * gathers fields into nullable locals in any key order. It rejects an explicit null for a required
 * field straight away, and a missing required field after the object closes. toJson writes all
 * five keys every time.
 */
package com.alvetec.data.data.model.response.posts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostResponseCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostResponseCategory>() {
    /**
     * Positions here are the indexes selectName returns, from 0 for id to 4 for description, so
     * reordering this list without changing the when branches puts values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "slug", "target",
        "description")

    /**
     * Looks up the adapter for the primitive long, matching the non-null id property.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PostResponseCategory").append(')')
    }

    override fun fromJson(reader: JsonReader): PostResponseCategory {
        var id: Long? = null
        var name: String? = null
        var slug: String? = null
        var target: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped together with their values.
                    reader.skipValue()
                }
                0 -> {
                    id = longAdapter.fromJson(reader)
                    // A JSON null for id fails here with unexpectedNull, which names the field,
                    // instead of later being reported as missing.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    slug = stringAdapter.fromJson(reader)
                    if (slug == null) {
                        throw Util.unexpectedNull("slug", "slug", reader)
                    }
                }
                3 -> {
                    target = stringAdapter.fromJson(reader)
                    if (target == null) {
                        throw Util.unexpectedNull("target", "target", reader)
                    }
                }
                4 -> description = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required fields are checked in the order id, name, slug, target, so
        // {"id":5,"name":"News"} fails with missingProperty for slug, while description may stay
        // null.
        return PostResponseCategory(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
            target = target ?: throw Util.missingProperty("target", "target", reader),
            description = description,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostResponseCategory?) {
        // Same null rule as the other generated adapters: nullSafe is needed to write a null
        // value.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("target")
        stringAdapter.toJson(writer, value_.target)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}

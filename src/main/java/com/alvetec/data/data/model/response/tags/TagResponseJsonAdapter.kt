/*
 * Converts a tag JSON object to and from TagResponse, with count_posts mapped to postsCount.
 * fromJson collects id, name and count_posts in any order into nullable locals and skips unknown
 * keys. It constructs the object only once the whole JSON object is read. toJson emits all three
 * keys in a fixed order.
 */
package com.alvetec.data.data.model.response.tags

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TagResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TagResponse>() {

    /**
     * selectName returns positions in this list, which match branches 0 to 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "count_posts"
    )
    /**
     * Shared by id and count_posts, the two Int fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    override fun fromJson(reader: JsonReader): TagResponse {
        var id: Int? = null
        var name: String? = null
        var postsCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If a key appears twice, the later value wins, since each branch just
                    // reassigns its local.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                }
                2 -> {
                    postsCount = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("postsCount", "count_posts", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":5,"name":"kotlin","count_posts":12,"extra":true} skips extra and yields
        // TagResponse(5, "kotlin", 12); leaving out name instead throws missingProperty naming
        // name.
        return TagResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                postsCount = postsCount ?: throw Util.missingProperty("postsCount", "count_posts",
                        reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: TagResponse?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("count_posts")
        intAdapter.toJson(writer, value.postsCount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TagResponse)"
}

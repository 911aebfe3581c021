/*
 * Reads and writes a PostStatisticsResponse as a flat JSON object with seven integer fields.
 * fromJson matches each key against the options table and stores the value in a nullable local.
 * Unknown keys are skipped. The object is built only after the closing brace, so every field must
 * have appeared by then. toJson writes all seven keys in a fixed order. One shared Int adapter
 * serves every field, and the instance holds no per-call state, so it can be reused.
 */
package com.alvetec.data.data.model.response.posts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PostStatisticsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostStatisticsResponse>() {
    /**
     * The key order here sets the index selectName returns, and the when branches in fromJson
     * depend on it; for example "rating" yields 3, so reordering either side silently swaps
     * fields.
     */
    private val options = JsonReader.Options.of("views", "likes", "dislikes", "rating", "reposts", "tags", "comments")

    /**
     * Int is a non-null primitive, so every field can share this adapter; the "views" name only
     * labels errors.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "views")

    override fun toString(): String = "GeneratedJsonAdapter(${"PostStatisticsResponse"})"

    /**
     * Every key must be present with a non-null integer; extra keys are ignored, and a repeated
     * key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): PostStatisticsResponse {
        var views: Int? = null
        var likes: Int? = null
        var dislikes: Int? = null
        var rating: Int? = null
        var reposts: Int? = null
        var tags: Int? = null
        var comments: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options, and both the name and its value must
            // then be consumed so the reader stays in step with the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null fails here, at the point where it is read, with an error
                // naming both the property and the key.
                0 -> views = intAdapter.fromJson(reader) ?: throw unexpectedNull("views", "views", reader)
                1 -> likes = intAdapter.fromJson(reader) ?: throw unexpectedNull("likes", "likes", reader)
                2 -> dislikes = intAdapter.fromJson(reader) ?: throw unexpectedNull("dislikes", "dislikes", reader)
                3 -> rating = intAdapter.fromJson(reader) ?: throw unexpectedNull("rating", "rating", reader)
                4 -> reposts = intAdapter.fromJson(reader) ?: throw unexpectedNull("reposts", "reposts", reader)
                5 -> tags = intAdapter.fromJson(reader) ?: throw unexpectedNull("tags", "tags", reader)
                6 -> comments = intAdapter.fromJson(reader) ?: throw unexpectedNull("comments", "comments", reader)
            }
        }
        // endObject runs before any missing-field check, so a malformed object fails on structure
        // first.
        reader.endObject()
        // A null local here means the key never appeared, for example an object holding only
        // "views" fails at "likes".
        return PostStatisticsResponse(
            views = views ?: throw missingProperty("views", "views", reader),
            likes = likes ?: throw missingProperty("likes", "likes", reader),
            dislikes = dislikes ?: throw missingProperty("dislikes", "dislikes", reader),
            rating = rating ?: throw missingProperty("rating", "rating", reader),
            reposts = reposts ?: throw missingProperty("reposts", "reposts", reader),
            tags = tags ?: throw missingProperty("tags", "tags", reader),
            comments = comments ?: throw missingProperty("comments", "comments", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PostStatisticsResponse?,
    ) {
        // A null value is refused here, so a nullable field needs this adapter wrapped with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("views")
        intAdapter.toJson(writer, value_.views)
        writer.name("likes")
        intAdapter.toJson(writer, value_.likes)
        writer.name("dislikes")
        intAdapter.toJson(writer, value_.dislikes)
        writer.name("rating")
        intAdapter.toJson(writer, value_.rating)
        writer.name("reposts")
        intAdapter.toJson(writer, value_.reposts)
        writer.name("tags")
        intAdapter.toJson(writer, value_.tags)
        writer.name("comments")
        intAdapter.toJson(writer, value_.comments)
        writer.endObject()
    }
}

/*
 * Reads and writes a PostsListResponse as a JSON object holding a list of posts and four integer
 * paging fields. fromJson collects each known key into a nullable local and skips unknown ones. It
 * builds the object only after the closing brace, failing if any key is absent or null. Posts are
 * delegated to a list adapter that Moshi resolves for PostResponse. toJson writes the keys in a
 * fixed order.
 */
package com.alvetec.data.data.model.response.posts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PostsListResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostsListResponse>() {
    /**
     * selectName returns positions in this list, for example "last_page" gives 2, which must line
     * up with the when branches below.
     */
    private val options = JsonReader.Options.of("items", "current_page", "last_page", "total", "count")

    /**
     * The parameterized List<PostResponse> type lets Moshi supply the adapter for each post; the
     * "items" name only labels errors.
     */
    private val listOfPostResponseAdapter =
        moshi.adapter<List<PostResponse>>(
            Types.newParameterizedType(List::class.java, PostResponse::class.java),
            emptySet(),
            "items",
        )

    /**
     * One Int adapter serves all four paging fields.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "currentPage")

    override fun toString(): String = "GeneratedJsonAdapter(${"PostsListResponse"})"

    /**
     * All five keys are required and none may be null; an empty "items" array is accepted, and a
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): PostsListResponse {
        var items: List<PostResponse>? = null
        var currentPage: Int? = null
        var lastPage: Int? = null
        var total: Int? = null
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched key returns -1, and its name and value are both skipped so reading can
            // continue.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A post that fails to parse aborts the whole page, since the error from the list
                // adapter is not caught.
                0 -> items = listOfPostResponseAdapter.fromJson(reader) ?: throw unexpectedNull("items", "items", reader)
                // Errors name both the property currentPage and the JSON key current_page, so
                // either can be searched for.
                1 ->
                    currentPage =
                        intAdapter.fromJson(reader)
                            ?: throw unexpectedNull("currentPage", "current_page", reader)

                2 ->
                    lastPage =
                        intAdapter.fromJson(reader)
                            ?: throw unexpectedNull("lastPage", "last_page", reader)

                3 -> total = intAdapter.fromJson(reader) ?: throw unexpectedNull("total", "total", reader)
                4 -> count = intAdapter.fromJson(reader) ?: throw unexpectedNull("count", "count", reader)
            }
        }
        // The object must be closed before the required-field checks run.
        reader.endObject()
        // Any key that never appeared throws here, for example a page without "total".
        return PostsListResponse(
            items = items ?: throw missingProperty("items", "items", reader),
            currentPage = currentPage ?: throw missingProperty("currentPage", "current_page", reader),
            lastPage = lastPage ?: throw missingProperty("lastPage", "last_page", reader),
            total = total ?: throw missingProperty("total", "total", reader),
            count = count ?: throw missingProperty("count", "count", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PostsListResponse?,
    ) {
        // Null is refused here; callers needing nullable output wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfPostResponseAdapter.toJson(writer, value_.items)
        writer.name("current_page")
        intAdapter.toJson(writer, value_.currentPage)
        writer.name("last_page")
        intAdapter.toJson(writer, value_.lastPage)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}

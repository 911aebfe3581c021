/*
 * Reads and writes a JSON object with the keys items, current_page, last_page, total and count as
 * an AuthorsListResponse through Moshi. fromJson keeps each value in a local nullable and builds
 * the response only after the object closes, so key order in the input does not matter. toJson
 * writes the five keys in a fixed order with the same delegate adapters.
 */
package com.alvetec.data.data.model.response.authors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AuthorsListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorsListResponse>() {
    /**
     * The position in this list is the index that selectName returns, and the when branches in
     * fromJson match it by number, so inserting a key shifts every index after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "current_page",
            "last_page", "total", "count")

    private val listOfAuthorResponseAdapter:
            JsonAdapter<List<AuthorResponse>> = moshi.adapter(Types.newParameterizedType(List::
            class.java, AuthorResponse::class.java),
            emptySet(), "items")

    /**
     * This single Int adapter is reused for current_page, last_page, total and count.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "currentPage")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AuthorsListResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): AuthorsListResponse {
        var items: List<AuthorResponse>? = null
        var currentPage: Int? = null
        var lastPage: Int? = null
        var total: Int? = null
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once instead of leaving the field unset; for
                // example, {"items": null} fails here with an unexpected-null error.
                0 -> items = listOfAuthorResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("items", "items", reader)
                1 -> currentPage = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("currentPage", "current_page", reader)
                2 -> lastPage = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("lastPage", "last_page", reader)
                3 -> total = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("total", "total", reader)
                4 -> count = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("count", "count", reader)
                -1 -> {
                    // For a key not in options, selectName gives -1, and both the name and its
                    // whole value are skipped so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so a missing required field throws
        // here; if a key appears twice, the last value read wins.
        return AuthorsListResponse(
                items ?: throw Util.missingProperty("items", "items", reader),
                currentPage ?: throw Util.missingProperty("currentPage", "current_page", reader),
                lastPage ?: throw Util.missingProperty("lastPage", "last_page", reader),
                total ?: throw Util.missingProperty("total", "total", reader),
                count ?: throw Util.missingProperty("count", "count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AuthorsListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfAuthorResponseAdapter.toJson(writer, value_.items)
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

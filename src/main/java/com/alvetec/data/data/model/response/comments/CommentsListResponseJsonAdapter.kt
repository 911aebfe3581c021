/*
 * Converts between the JSON form of a paged comment list and CommentsListResponse using Moshi's
 * streaming reader and writer. fromJson accepts the object's keys in any order. It matches each
 * key against the options table, parses the value with a shared adapter and keeps it in a local
 * nullable variable, then builds the response once the object is closed. toJson writes the same
 * five keys in a fixed order. The list adapter and the Int adapter are resolved once from the
 * Moshi instance at construction and reused on every call.
 */
package com.alvetec.data.data.model.response.comments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CommentsListResponseJsonAdapter(moshi: Moshi): JsonAdapter<CommentsListResponse>() {
    /**
     * The position of each name in this table is the branch number matched in fromJson, so
     * reordering it means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items","current_page","last_page","total","count")
    private val listOfCommentResponseAdapter: JsonAdapter<List<CommentResponse>>
        = moshi.adapter(Types.newParameterizedType(List::class.java, CommentResponse::class.java), kotlin.collections.emptySet(), "items")
    /**
     * A single Int adapter is reused for all four numeric keys: current_page, last_page, total and
     * count.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, kotlin.collections.emptySet(), "currentPage")

    override fun toString(): String {
        // The capacity of 42 is the exact length of the result: 21 characters of prefix, 20 for
        // the class name and 1 for the closing parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("CommentsListResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): CommentsListResponse {
        var items: List<CommentResponse>? = null
        var currentPage: Int? = null
        var lastPage: Int? = null
        var total: Int? = null
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index, or -1 for an unknown key, whose name and
            // whole value are then skipped; a key that appears twice keeps its last value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a key that is present fails at once with a
                    // JsonDataException built by Util, separately from the missing-key error
                    // below.
                    items = this.listOfCommentResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
                            "items",
                            reader)
                }
                1 -> {
                    currentPage = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage",
                            "current_page",
                            reader)
                }
                2 -> {
                    lastPage = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastPage",
                            "last_page",
                            reader)
                }
                3 -> {
                    total = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
                            "total",
                            reader)
                }
                4 -> {
                    count = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                            "count",
                            reader)
                }
            }
        }
        reader.endObject()
        // Missing keys are only reported after endObject, so an object lacking count is read to
        // the end before it fails on count.
        return CommentsListResponse(
                items = items ?: throw Util.missingProperty("items", "items", reader),
                currentPage = currentPage ?: throw Util.missingProperty("currentPage", "current_page", reader),
                lastPage = lastPage ?: throw Util.missingProperty("lastPage", "last_page", reader),
                total = total ?: throw Util.missingProperty("total", "total", reader),
                count = count ?: throw Util.missingProperty("count", "count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CommentsListResponse?) {
        // This adapter only writes non-null values, and callers that may hold null must use the
        // nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        this.listOfCommentResponseAdapter.toJson(writer, value_.items)
        writer.name("current_page")
        this.intAdapter.toJson(writer, value_.currentPage)
        writer.name("last_page")
        this.intAdapter.toJson(writer, value_.lastPage)
        writer.name("total")
        this.intAdapter.toJson(writer, value_.total)
        writer.name("count")
        this.intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}

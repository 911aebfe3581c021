/*
 * Converts a paginated tags JSON object to and from TagsListResponse. fromJson reads the items
 * array through a List<TagResponse> adapter and the four paging counters through one shared Int
 * adapter. Every field is required, and presence is checked only after endObject. toJson writes
 * the five keys in a fixed order through the same adapters.
 */
package com.alvetec.data.data.model.response.tags

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TagsListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TagsListResponse>() {

    /**
     * The order here fixes the indexes 0 to 4 used by the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "items",
        "current_page",
        "last_page",
        "total",
        "count"
    )
    /**
     * The parameterized type is needed because List::class.java alone carries no element type, so
     * Moshi could not choose an adapter for the elements.
     */
    private val listOfTagResponseAdapter: JsonAdapter<List<TagResponse>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TagResponse::class.java),
        emptySet(), "items"
    )
    /**
     * One primitive int adapter serves current_page, last_page, total and count.
     */
    private val intAdapter: JsonAdapter<Int> =  moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "currentPage")

    override fun fromJson(reader: JsonReader): TagsListResponse {
        var items: List<TagResponse>? = null
        var currentPage: Int? = null
        var lastPage: Int? = null
        var total: Int? = null
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null items value throws at once; an empty array is accepted and gives an
                    // empty list.
                    items = listOfTagResponseAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("items", "items", reader)
                }
                1 -> {
                    currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage",
                            "current_page", reader)
                }
                2 -> {
                    lastPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastPage",
                            "last_page", reader)
                }
                3 -> {
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
                            "total", reader)
                }
                4 -> {
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                            "count", reader)
                }
                -1 -> {
                    // Keys outside the options list are skipped, name and value, so they never
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"items":[],"current_page":1,"last_page":1,"total":0,"count":0} builds an empty
        // first page; leaving out total passes the loop but fails here with missingProperty for
        // total.
        return TagsListResponse(
                items = items ?: throw Util.missingProperty("items", "items", reader),
                currentPage = currentPage ?: throw Util.missingProperty("currentPage",
                        "current_page", reader),
                lastPage = lastPage ?: throw Util.missingProperty("lastPage", "last_page",
                        reader),
                total = total ?: throw Util.missingProperty("total", "total", reader),
                count = count ?: throw Util.missingProperty("count", "count", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: TagsListResponse?
    ) {
        // A null list response is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfTagResponseAdapter.toJson(writer, value.items)
        writer.name("current_page")
        intAdapter.toJson(writer, value.currentPage)
        writer.name("last_page")
        intAdapter.toJson(writer, value.lastPage)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TagsListResponse)"
}

/*
 * Reads and writes HandbookMakesListResponse as a JSON object with the keys items, current_page,
 * last_page, total and count. All four integer fields share one Int adapter, and items uses a list
 * adapter whose elements go through Moshi's adapter for HandbookMakeResponse. fromJson fills
 * nullable locals while walking keys in any order and skips unknown ones. It then requires all
 * five fields before building the result. toJson writes the same five keys under their snake_case
 * names.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HandbookMakesListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HandbookMakesListResponse>() {
    /**
     * Options hold the JSON names, not the Kotlin ones: index 1 is current_page and index 2 is
     * last_page.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "current_page",
        "last_page", "total", "count")

    private val listOfHandbookMakeResponseAdapter: JsonAdapter<List<HandbookMakeResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            HandbookMakeResponse::class.java), emptySet(), "items")

    /**
     * The property name passed here is only the first field the adapter serves; the same adapter
     * reads and writes all four counters.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "currentPage")

    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("HandbookMakesListResponse").append(')') }

    override fun fromJson(reader: JsonReader): HandbookMakesListResponse {
        var items: List<HandbookMakeResponse>? = null
        var currentPage: Int? = null
        var lastPage: Int? = null
        var total: Int? = null
        var count: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // items may be an empty array but not null.
                0 -> items = listOfHandbookMakeResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("items", "items", reader)

                // Error messages carry both the Kotlin property name and the JSON key, for example
                // currentPage and current_page.
                1 -> currentPage = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("currentPage", "current_page", reader)

                2 -> lastPage = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("lastPage", "last_page", reader)

                3 -> total = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("total", "total", reader)

                4 -> count = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("count", "count", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Every field is required: a page missing, say, count throws missingProperty even when the
        // other four are present.
        reader.endObject()
        return HandbookMakesListResponse(
            items = items ?: throw Util.missingProperty("items", "items", reader),
            currentPage = currentPage ?: throw Util.missingProperty("currentPage", "current_page",
                reader),
            lastPage = lastPage ?: throw Util.missingProperty("lastPage", "last_page", reader),
            total = total ?: throw Util.missingProperty("total", "total", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: HandbookMakesListResponse?) {
        // Null values are refused; wrap this adapter with nullSafe to allow them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("items")
        listOfHandbookMakeResponseAdapter.toJson(writer, value_.items)

        // The snake_case names are written back so that output from toJson can be read again by
        // fromJson.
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

/*
 * Converts a RegionsListResponse to and from a JSON object. Each item is delegated to the adapter
 * Moshi supplies for RegionResponse, and each integer goes through one shared Int adapter.
 * fromJson fills nullable locals as keys arrive in any order, then demands every one of them at
 * construction. toJson writes the five keys in a fixed order using the JSON names.
 */
package com.alvetec.data.data.model.response.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class RegionsListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RegionsListResponse>() {

    /**
     * Positions match the branches in fromJson: 0 is items, 1 is current_page, 2 is last_page, 3
     * is total and 4 is count.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "current_page", "last_page", "total", "count")
    /**
     * The parameterized List type makes Moshi resolve an element adapter for RegionResponse, so
     * each element follows that adapter's rules.
     */
    private val listOfRegionResponseAdapter: JsonAdapter<List<RegionResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RegionResponse::class.java), kotlin.collections.emptySet(), "items")
    /**
     * One Int adapter serves all four integer fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, kotlin.collections.emptySet(), "currentPage")

    override fun toString(): String = "GeneratedJsonAdapter(" + "RegionsListResponse" + ")"

    override fun fromJson(reader: JsonReader): RegionsListResponse {
        var items: List<RegionResponse>? = null
        var currentPage: Int? = null
        var lastPage: Int? = null
        var total: Int? = null
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) { when (reader.selectName(options)) { -1 -> { reader.skipName()
                    reader.skipValue()}
                // A value that is present but null fails at once, naming both the Kotlin property
                // and the JSON key, and a repeated key overwrites the earlier value.
                0 -> { items = listOfRegionResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader) }
                1 -> { currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage", "current_page", reader) }
                2 -> { lastPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastPage", "last_page", reader) }
                3 -> { total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader) }
                4 -> { count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader) }
        } }
        reader.endObject()
        // Each ?: throw runs in argument order, so an object that lacks both items and count
        // reports only items as missing.
        return RegionsListResponse(
            items = items ?: throw Util.missingProperty("items", "items", reader),
            currentPage = currentPage ?: throw Util.missingProperty("currentPage", "current_page", reader),
            lastPage = lastPage ?: throw Util.missingProperty("lastPage", "last_page", reader),
            total = total ?: throw Util.missingProperty("total", "total", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RegionsListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfRegionResponseAdapter.toJson(writer, value_.items)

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

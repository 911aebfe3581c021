/*
 * Turns a JSON object into a CountriesListResponse and back. fromJson reads keys in any order into
 * nullable locals, matching each one by its index in options, and builds the result only after the
 * object closes, so every field must have been seen; toJson writes the five fields in one fixed
 * order. The list adapter handles each CountryResponse element, and one Int adapter serves all
 * four paging numbers.
 */
package com.alvetec.data.data.model.response.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CountriesListResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CountriesListResponse>() {
    /**
     * Index order here drives the when branches in fromJson: items is 0, current_page 1, last_page
     * 2, total 3, count 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "current_page",
        "last_page", "total", "count")

    private val listOfCountryResponseAdapter: JsonAdapter<List<CountryResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CountryResponse::class.java),
            emptySet(), "items")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "currentPage")

    /**
     * Capacity 43 is the exact length of the result: 21 characters of prefix, 21 of the class name
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("CountriesListResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): CountriesListResponse {
        var items: List<CountryResponse>? = null
        var currentPage: Int? = null
        var lastPage: Int? = null
        var total: Int? = null
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input overwrites the earlier value, so the last occurrence
            // wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field fails at once through
                    // unexpectedNull, unlike an absent key, which only fails after endObject.
                    items = listOfCountryResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
                        "items", reader)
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
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
                        reader)
                }
                4 -> {
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
                        reader)
                }
            }
        }
        reader.endObject()
        // Absent keys are reported in argument order; for {"items":[],"current_page":1} the first
        // missing one is last_page, which throws before total or count are checked.
        return CountriesListResponse(
            items = items ?: throw Util.missingProperty("items", "items", reader),
            currentPage = currentPage ?: throw Util.missingProperty("currentPage", "current_page",
                reader),
            lastPage = lastPage ?: throw Util.missingProperty("lastPage", "last_page", reader),
            total = total ?: throw Util.missingProperty("total", "total", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CountriesListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfCountryResponseAdapter.toJson(writer, value_.items)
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

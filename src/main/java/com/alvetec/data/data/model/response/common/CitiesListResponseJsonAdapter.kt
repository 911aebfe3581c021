/*
 * Moshi adapter for CitiesListResponse, with the same structure as the comment-page adapter but
 * whose elements are CityResponse. fromJson collects items and four page counters into local
 * nullable variables, whatever order the keys arrive in. It then constructs the response and
 * throws if any of the five is absent. toJson writes every key, always in the order of the options
 * table. Adapters for the city list and for Int are looked up once per instance and shared by all
 * calls.
 */
package com.alvetec.data.data.model.response.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CitiesListResponseJsonAdapter(moshi: Moshi): JsonAdapter<CitiesListResponse>() {
    /**
     * The branch numbers in fromJson are the indexes of this table, so its order and those
     * branches must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items","current_page","last_page","total","count")
    private val listOfCityResponseAdapter: JsonAdapter<List<CityResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CityResponse::class.java), emptySet(), "items")
    /**
     * One Int adapter serves current_page, last_page, total and count.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "currentPage")

    override fun toString(): String {
        // The capacity of 40 matches the result exactly: a 21-character prefix, 18 for the class
        // name and 1 for the parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("CitiesListResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): CitiesListResponse {
        var items: List<CityResponse>? = null
        var currentPage: Int? = null
        var lastPage: Int? = null
        var total: Int? = null
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched keys give -1 and their values are skipped whole, so extra fields from the
            // server are ignored; a repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present key holding JSON null is an error here, and the list itself is
                    // required even if it is empty.
                    items = this.listOfCityResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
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
        // After the object is closed, each variable still null means its key never appeared, and
        // the matching missingProperty error is thrown.
        return CitiesListResponse(
                items = items ?: throw Util.missingProperty("items", "items", reader),
                currentPage = currentPage ?: throw Util.missingProperty("currentPage", "current_page", reader),
                lastPage = lastPage ?: throw Util.missingProperty("lastPage", "last_page", reader),
                total = total ?: throw Util.missingProperty("total", "total", reader),
                count = count ?: throw Util.missingProperty("count", "count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CitiesListResponse?) {
        // Null values are refused, and writing a nullable value needs the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        this.listOfCityResponseAdapter.toJson(writer, value_.items)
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

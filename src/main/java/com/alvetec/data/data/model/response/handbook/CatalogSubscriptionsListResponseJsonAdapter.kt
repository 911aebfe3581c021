/*
 * Reads and writes CatalogSubscriptionsListResponse as a JSON object with Moshi. fromJson walks
 * the object once, matches each key against the options table by index and keeps each value in a
 * nullable local. It builds the response only after the closing brace, so the order of keys in the
 * input does not matter. toJson writes the five keys in a fixed order. Both directions use the
 * same two delegate adapters, which are resolved once from the Moshi instance when this adapter is
 * built.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class CatalogSubscriptionsListResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CatalogSubscriptionsListResponse>() {
    /**
     * The order here sets the indexes that selectName returns, so 0 is items and 4 is count.
     * Reordering these names means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items",
            "current_page",
            "last_page", "total", "count")

    private val listOfCatalogSubscriptionItemResponseAdapter:
            JsonAdapter<List<CatalogSubscriptionItemResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            CatalogSubscriptionItemResponse::class.java), emptySet(), "items")

    /**
     * One adapter is shared by all four integer fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "currentPage")

    public override fun toString(): String = buildString(54) {
            append("GeneratedJsonAdapter(").append("CatalogSubscriptionsListResponse").append(')') 
        }

    public override fun fromJson(reader: JsonReader): CatalogSubscriptionsListResponse {
        var items: List<CatalogSubscriptionItemResponse>? = null
        var currentPage: Int? = null
        var lastPage: Int? = null
        var total: Int? = null
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. For example, "total":3 followed by
            // "total":5 leaves total as 5.
            when (reader.selectName(options)) {
                // A key that is present with an explicit JSON null fails here with unexpectedNull,
                // which is a different error from the key being absent.
                0 -> items = listOfCatalogSubscriptionItemResponseAdapter.fromJson(reader) ?:
                        throw unexpectedNull("items", "items", reader)
                1 -> currentPage = intAdapter.fromJson(reader) ?: throw unexpectedNull("currentPage",
                        "current_page", reader)
                2 -> lastPage = intAdapter.fromJson(reader) ?: throw unexpectedNull("lastPage",
                        "last_page", reader)
                3 -> total = intAdapter.fromJson(reader) ?: throw unexpectedNull("total", "total",
                        reader)
                4 -> count = intAdapter.fromJson(reader) ?: throw unexpectedNull("count", "count",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that was never seen fails here with missingProperty. For example, an object
        // holding only items and current_page throws for lastPage, the first absent field checked.
        return CatalogSubscriptionsListResponse(
            items = items ?: throw missingProperty("items", "items", reader),
            currentPage = currentPage ?: throw missingProperty("currentPage", "current_page",
                    reader),
            lastPage = lastPage ?: throw missingProperty("lastPage", "last_page", reader),
            total = total ?: throw missingProperty("total", "total", reader),
            count = count ?: throw missingProperty("count", "count", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CatalogSubscriptionsListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfCatalogSubscriptionItemResponseAdapter.toJson(writer, value_.items)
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

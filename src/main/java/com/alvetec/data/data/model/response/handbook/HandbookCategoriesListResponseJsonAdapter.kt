/*
 * Reads and writes HandbookCategoriesListResponse as a JSON object holding a single items array.
 * The elements are delegated to an adapter for List<HandbookCategoryResponse>, which is resolved
 * from Moshi at construction. Unknown keys are skipped, so extra fields in the input are
 * tolerated.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class HandbookCategoriesListResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<HandbookCategoriesListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    private val listOfHandbookCategoryResponseAdapter: JsonAdapter<List<HandbookCategoryResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            HandbookCategoryResponse::class.java), emptySet(), "items")

    public override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("HandbookCategoriesListResponse").append(')') 
        }

    public override fun fromJson(reader: JsonReader): HandbookCategoriesListResponse {
        var items: List<HandbookCategoryResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 only for "items" and -1 for any other key, whose name and value
            // are then both skipped.
            when (reader.selectName(options)) {
                // An explicit "items": null throws unexpectedNull rather than producing an empty
                // list.
                0 -> items = listOfHandbookCategoryResponseAdapter.fromJson(reader) ?:
                        throw unexpectedNull("items", "items", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without an items key, such as {}, throws missingProperty instead of defaulting
        // to an empty list.
        return HandbookCategoriesListResponse(
            items = items ?: throw missingProperty("items", "items", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: HandbookCategoriesListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The items key is always written, so an empty list comes out as "items":[].
        writer.beginObject()
        writer.name("items")
        listOfHandbookCategoryResponseAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}

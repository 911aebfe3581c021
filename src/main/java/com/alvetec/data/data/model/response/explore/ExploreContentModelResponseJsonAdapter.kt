/*
 * Reads and writes ExploreContentModelResponse as a JSON object through Moshi, handing each field
 * to a child adapter obtained once in the constructor. fromJson walks the object's keys, matches
 * each by index against the options table and keeps each decoded value in a local; the object is
 * built only after endObject. All three keys are required: a JSON null for any of them fails as
 * soon as it is read, and a missing key fails after the loop. toJson writes the three keys in a
 * fixed order and rejects a null value.
 */
package com.alvetec.data.data.model.response.explore

import com.alvetec.data.data.model.response.authors.AuthorResponse
import com.alvetec.data.data.model.response.handbook.HandbookFilterTypeResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ExploreContentModelResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExploreContentModelResponse>() {
    /**
     * selectName returns a key's position in this list (0, 1 or 2), and the when branches in
     * fromJson depend on that order, so reordering names means reordering the branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pagination_button_label",
            "filter", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "paginationButtonLabel")

    private val handbookFilterTypeResponseAdapter: JsonAdapter<HandbookFilterTypeResponse> =
            moshi.adapter(HandbookFilterTypeResponse::class.java, emptySet(), "filter")

    private val listOfAuthorResponseAdapter: JsonAdapter<List<AuthorResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AuthorResponse::class.java),
            emptySet(), "data")

    override fun toString(): String {
        val builder = StringBuilder(49)
        builder.append("GeneratedJsonAdapter(").append("ExploreContentModelResponse").append(')')
        return builder.toString()
    }

    override fun fromJson(reader: JsonReader): ExploreContentModelResponse {
        var paginationButtonLabelValue: String? = null
        var filterValue: HandbookFilterTypeResponse? = null
        var dataValue: List<AuthorResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    paginationButtonLabelValue = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("paginationButtonLabel",
                            "pagination_button_label", reader)
                }
                1 -> {
                    filterValue = handbookFilterTypeResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("filter", "filter", reader)
                }
                2 -> {
                    dataValue = listOfAuthorResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("data_", "data", reader)
                }
            }
        }
        reader.endObject()

        // Missing keys can only be detected here, after endObject, because only then is it known
        // that a key never appeared. The checks run in argument order, so an object holding only
        // "filter" fails on pagination_button_label first.
        return ExploreContentModelResponse(paginationButtonLabelValue ?:
                throw Util.missingProperty("paginationButtonLabel", "pagination_button_label",
                        reader), filterValue ?: throw Util.missingProperty("filter", "filter",
                        reader), dataValue ?: throw Util.missingProperty("data_", "data", reader))
    }

    override fun toJson(writer: JsonWriter, value: ExploreContentModelResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("pagination_button_label")
        stringAdapter.toJson(writer, value.paginationButtonLabel)
        writer.name("filter")
        handbookFilterTypeResponseAdapter.toJson(writer, value.filter)
        writer.name("data")
        listOfAuthorResponseAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}

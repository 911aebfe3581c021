/*
 * Converts LinkLogbookToAutoBrandRequest to and from a JSON object whose only recognised key is
 * "logbooks", an array of integers. Reading walks the object's keys in any order and hands the
 * array to a list adapter built once in the constructor. It skips every other key and builds the
 * request only after the object closes, while writing emits the same single key.
 */
package com.alvetec.data.data.model.requests.channels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Simple adapter for LinkLogbookToAutoBrandRequest
 */
class LinkLogbookToAutoBrandRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LinkLogbookToAutoBrandRequest>() {

    private val options = JsonReader.Options.of("logbooks")
    /**
     * Resolved once per adapter instance from a List<Integer> type, so the list elements are boxed
     * Int values.
     */
    private val listOfIntAdapter = moshi.adapter<List<Int>>(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "logbooks"
    )

    override fun fromJson(reader: JsonReader): LinkLogbookToAutoBrandRequest? {
        var logbooks: List<Int>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated "logbooks" key overwrites the earlier list, and a JSON null here
                    // fails at once instead of later as a missing property.
                    logbooks = listOfIntAdapter.fromJson(reader)
                    if (logbooks == null) {
                        throw Util.unexpectedNull("logbooks", "logbooks", reader)
                    }
                }
                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so both the name
                    // and its value must be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (logbooks == null) {
            throw Util.missingProperty("logbooks", "logbooks", reader)
        }

        return LinkLogbookToAutoBrandRequest(logbooks)
    }

    override fun toJson(writer: JsonWriter, value_: LinkLogbookToAutoBrandRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logbooks")
        listOfIntAdapter.toJson(writer, value_.logbooks)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LinkLogbookToAutoBrandRequest)"
    }
}

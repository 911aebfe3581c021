/*
 * Reads and writes LogbookSubOwnerInviteAcceptRequest as a JSON object with two integer fields.
 * One int adapter from Moshi serves both keys. The options table maps started_at_year to index 0
 * and finished_at_year to index 1, and the reader loop uses these indexes to send each value into
 * its own nullable local. Both locals are checked only after the object closes, so the order of
 * keys in the input does not matter.
 */
package com.alvetec.data.data.model.requests.logbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LogbookSubOwnerInviteAcceptRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LogbookSubOwnerInviteAcceptRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("started_at_year",
        "finished_at_year")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "startedAtYear")

    /**
     * The capacity of 56 is a 21-character prefix, plus a 34-character class name, plus the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(")
                append("LogbookSubOwnerInviteAcceptRequest")
                append(')')
            }

    override fun fromJson(reader: JsonReader): LogbookSubOwnerInviteAcceptRequest {
        // A nullable Int marks a key as not yet seen, because any integer, including 0, is
        // accepted as a year.
        var startedAtYear: Int? = null
        var finishedAtYear: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> startedAtYear =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startedAtYear",
                        "started_at_year", reader)
                1 -> finishedAtYear =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finishedAtYear",
                        "finished_at_year", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Either key being absent throws here. The years are not range-checked, so started 2020
        // with finished 2010 is accepted as given.
        return LogbookSubOwnerInviteAcceptRequest(
            startedAtYear = startedAtYear ?: throw Util.missingProperty("startedAtYear",
                    "started_at_year", reader),
            finishedAtYear = finishedAtYear ?: throw Util.missingProperty("finishedAtYear",
                    "finished_at_year", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LogbookSubOwnerInviteAcceptRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("started_at_year")
        intAdapter.toJson(writer, value_.startedAtYear)
        writer.name("finished_at_year")
        intAdapter.toJson(writer, value_.finishedAtYear)
        writer.endObject()
    }
}

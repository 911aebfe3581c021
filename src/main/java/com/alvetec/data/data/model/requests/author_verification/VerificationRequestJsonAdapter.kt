/*
 * Reads and writes VerificationRequest as a JSON object whose single required key "files" holds a
 * list. The list is passed to a Moshi adapter built for List<VerificationRequestFile>. fromJson
 * skips unknown keys and fails when files is null or missing, while toJson always writes files.
 */
package com.alvetec.data.data.model.requests.author_verification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VerificationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerificationRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("files")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi looks up an adapter for
     * VerificationRequestFile items rather than for a raw List.
     */
    private val listOfVerificationRequestFileAdapter: JsonAdapter<List<VerificationRequestFile>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, VerificationRequestFile::class.java),
            emptySet(), "files")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("VerificationRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): VerificationRequest {
        var files: List<VerificationRequestFile>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    files = listOfVerificationRequestFileAdapter.fromJson(reader)
                    // An explicit "files": null fails here, at the reader's current path, before
                    // any later keys are read.
                    if (files == null) {
                        throw Util.unexpectedNull("files", "files", reader)
                    }
                }
            }
        }
        reader.endObject()
        // files can be null at this point only if the key never appeared, and that case is
        // reported as a missing property rather than as an unexpected null.
        return VerificationRequest(
            files = files ?: throw Util.missingProperty("files", "files", reader))
    }

    override fun toJson(writer: JsonWriter, value_: VerificationRequest?) {
        // A null request is rejected; to write a nullable request, wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("files")
        listOfVerificationRequestFileAdapter.toJson(writer, value_.files)
        writer.endObject()
    }
}

/*
 * Converts MatrixPusherDeleteRequest to and from JSON. Reading matches each object key against a
 * fixed options table and stores its string in a nullable local. The request is built only after
 * the object closes, so key order does not matter. Writing emits both keys in a fixed order
 * through the same string adapter.
 */
package com.alvetec.data.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MatrixPusherDeleteRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MatrixPusherDeleteRequest>() {

    /**
     * selectName returns the index into this list, 0 for pushkey and 1 for app_id, or -1 for any
     * other key, so the order here must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pushkey",
        "app_id",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "pushkey",
    )

    override fun fromJson(reader: JsonReader): MatrixPusherDeleteRequest {
        var pushkey: String? = null
        var appId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, naming both the Kotlin property and the
                // JSON key.
                0 -> pushkey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "pushkey",
                    "pushkey",
                    reader
                )

                1 -> appId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "appId",
                    "app_id",
                    reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws here. A repeated key keeps its last value: two pushkey
        // entries "a" then "b" yield "b".
        return MatrixPusherDeleteRequest(
            pushkey = pushkey ?: throw Util.missingProperty("pushkey", "pushkey", reader),
            appId = appId ?: throw Util.missingProperty("appId", "app_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MatrixPusherDeleteRequest?) {
        // A null request is rejected rather than written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pushkey")
        stringAdapter.toJson(writer, value_.pushkey)
        writer.name("app_id")
        stringAdapter.toJson(writer, value_.appId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MatrixPusherDeleteRequest)"
}

/*
 * Converts MatrixPusherRegisterRequest to and from JSON. Reading walks the object once and routes
 * each recognised key by its index in the options table into one of five nullable locals. Unknown
 * keys are skipped. Construction waits until the object has closed, so fields may come in any
 * order. Writing always emits all five keys in declaration order.
 */
package com.alvetec.data.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MatrixPusherRegisterRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MatrixPusherRegisterRequest>() {

    /**
     * Indices 0 to 4 follow this order and must line up with the when branches in fromJson.
     * Reordering one without the other would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pushkey",
        "app_id",
        "device_name",
        "platform",
        "lang",
    )

    /**
     * One String adapter serves all five fields, since every field is a non-null string.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "pushkey",
    )

    override fun fromJson(reader: JsonReader): MatrixPusherRegisterRequest {
        var pushkey: String? = null
        var appId: String? = null
        var deviceName: String? = null
        var platform: String? = null
        var lang: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any field throws straight away rather than waiting for
                // the missing-property check. For example, "lang": null fails here and names both
                // lang and its JSON key.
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

                2 -> deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "deviceName",
                    "device_name",
                    reader
                )

                3 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "platform",
                    "platform",
                    reader
                )

                4 -> lang = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lang",
                    "lang",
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
        // Each absent key throws in turn, so the first missing field in this order is the one
        // reported. If both device_name and lang are absent, the error names device_name. A
        // duplicated key keeps its last value.
        return MatrixPusherRegisterRequest(
            pushkey = pushkey ?: throw Util.missingProperty("pushkey", "pushkey", reader),
            appId = appId ?: throw Util.missingProperty("appId", "app_id", reader),
            deviceName = deviceName ?: throw Util.missingProperty("deviceName", "device_name", reader),
            platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
            lang = lang ?: throw Util.missingProperty("lang", "lang", reader)
        )
    }

    /**
     * Null is refused here rather than written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MatrixPusherRegisterRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pushkey")
        stringAdapter.toJson(writer, value_.pushkey)
        writer.name("app_id")
        stringAdapter.toJson(writer, value_.appId)
        writer.name("device_name")
        stringAdapter.toJson(writer, value_.deviceName)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("lang")
        stringAdapter.toJson(writer, value_.lang)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MatrixPusherRegisterRequest)"
}

/*
 * Reads and writes a UserCurrentRideResponse as a JSON object. Only is_notification_on is
 * required: a null value or a missing key for it throws, while make and model fall back to null
 * when absent or null. Unknown keys are skipped, and toJson writes all three keys in a fixed
 * order.
 */
package com.alvetec.data.data.model.response.users

import com.alvetec.data.data.model.response.handbook.HandbookMakeResponse
import com.alvetec.data.data.model.response.handbook.HandbookModelResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserCurrentRideResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserCurrentRideResponse>() {
    /**
     * Branch indexes in fromJson follow this order: is_notification_on 0, make 1, model 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_notification_on", "make",
        "model")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isNotificationOn")

    /**
     * Results from this adapter are stored without a null check, so a JSON null leaves make null.
     */
    private val nullableHandbookMakeResponseAdapter: JsonAdapter<HandbookMakeResponse?> =
        moshi.adapter(HandbookMakeResponse::class.java, emptySet(), "make")

    private val nullableHandbookModelResponseAdapter: JsonAdapter<HandbookModelResponse?> =
        moshi.adapter(HandbookModelResponse::class.java, emptySet(), "model")

    /**
     * Capacity 45 is the exact length: 21 characters of prefix, 23 of the class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("UserCurrentRideResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): UserCurrentRideResponse {
        var isNotificationOn: Boolean? = null
        var make: HandbookMakeResponse? = null
        var model: HandbookModelResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isNotificationOn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isNotificationOn", "is_notification_on", reader)
                }
                1 -> {
                    make = nullableHandbookMakeResponseAdapter.fromJson(reader)
                }
                2 -> {
                    model = nullableHandbookModelResponseAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // For {"is_notification_on":true} the result has make and model null; for {"make":null} it
        // throws a missing-property error for isNotificationOn.
        return UserCurrentRideResponse(
            isNotificationOn = isNotificationOn ?: throw Util.missingProperty("isNotificationOn",
                "is_notification_on", reader),
            make = make,
            model = model
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserCurrentRideResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_notification_on")
        booleanAdapter.toJson(writer, value_.isNotificationOn)
        writer.name("make")
        // A null make is still handed to its adapter after the name is written, rather than being
        // skipped here.
        nullableHandbookMakeResponseAdapter.toJson(writer, value_.make)
        writer.name("model")
        nullableHandbookModelResponseAdapter.toJson(writer, value_.model)
        writer.endObject()
    }
}

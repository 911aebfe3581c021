/*
 * Moshi adapter that reads and writes RegistrationCompleteRequest by hand. fromJson matches each
 * key against a fixed options table and stores values in nullable locals. It builds the object
 * only after the whole JSON object is consumed. A required field sent as JSON null fails as soon
 * as it is read, while an absent one fails at construction time. toJson writes all four keys in a
 * fixed order.
 */
package com.alvetec.data.data.model.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegistrationCompleteRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RegistrationCompleteRequest>() {
    /**
     * The name order here sets the indexes 0 to 3 that fromJson switches on, so reordering these
     * names breaks the field mapping.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("username", "email", "first_name", "last_name")

    /**
     * Shared by username, first_name and last_name. A null read from this adapter is turned into
     * an unexpectedNull error below.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "username")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "email")

    /**
     * Presized to 49, which is 21 for "GeneratedJsonAdapter(", 27 for the class name and 1 for
     * ")".
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("RegistrationCompleteRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): RegistrationCompleteRequest {
        // The locals start as null, so after the loop a null marks a required key that never
        // appeared.
        var username: String? = null
        var email: String? = null
        var first_name: String? = null
        var last_name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key gives -1. Both the name and its value are skipped to keep the
                    // reader aligned with the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "username",
                    "username",
                    reader
                )

                // Email stays null whether it is sent as null or left out.
                1 -> email = nullableStringAdapter.fromJson(reader)
                2 -> first_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "first_name",
                    "first_name",
                    reader
                )

                3 -> last_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "last_name",
                    "last_name",
                    reader
                )

                else -> {}
            }
        }
        reader.endObject()
        // For example, {"username":"a","first_name":"b"} reaches this point with last_name null,
        // so missingProperty is thrown for last_name.
        return RegistrationCompleteRequest(
            username = username ?: throw Util.missingProperty(
                "username",
                "username",
                reader
            ),
            email = email,
            first_name = first_name ?: throw Util.missingProperty(
                "first_name",
                "first_name",
                reader
            ),
            last_name = last_name ?: throw Util.missingProperty(
                "last_name",
                "last_name",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: RegistrationCompleteRequest?) {
        // A null request is rejected here. Callers needing null output must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        // The email key is always written. A null value is emitted or dropped according to the
        // writer's serializeNulls setting.
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("first_name")
        stringAdapter.toJson(writer, value_.first_name)
        writer.name("last_name")
        stringAdapter.toJson(writer, value_.last_name)
        writer.endObject()
    }
}

/*
 * Converts UserDetailsSocialInfo to and from JSON objects with the keys connected and email. Each
 * value goes through an adapter that is taken from the Moshi instance at construction.
 */
package com.alvetec.domain.domain.model.author

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserDetailsSocialInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserDetailsSocialInfo>() {

    /**
     * The order here fixes what selectName returns: 0 for connected, 1 for email, and -1 for any
     * other key.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("connected", "email")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "connected")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "email")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("UserDetailsSocialInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): UserDetailsSocialInfo {
        var connected: Boolean? = null
        var email: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for connected throws, because the field cannot be null.
                0 -> connected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "connected", "connected", reader)
                // email accepts null, and a missing email key also leaves it null.
                1 -> email = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // connected stays null if its key never appeared, so building the object throws a
        // missing-property error; for example, {"email":"a"} fails here.
        return UserDetailsSocialInfo(
                connected = connected ?: throw Util.missingProperty("connected", "connected", reader),
                email = email
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserDetailsSocialInfo?) {
        // A null value throws instead of writing JSON null; wrapping the adapter with nullSafe()
        // handles that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("connected")
        booleanAdapter.toJson(writer, value_.connected)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }
}

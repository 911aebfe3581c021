/*
 * Converts SocialAuthFbRequest to and from a two-key JSON object, reading token with a String
 * adapter and use_limited_login with an adapter for the primitive boolean type. fromJson records
 * both values as it scans keys and rejects a null or missing one after closing the object; toJson
 * writes token first, then the flag.
 */
package com.alvetec.data.data.model.requests.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [SocialAuthFbRequest].
 */
class SocialAuthFbRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SocialAuthFbRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token", "use_limited_login")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")
    /**
     * Boolean's javaPrimitiveType is never null, so the !! never throws.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "use_limited_login")

    override fun toString(): String {
        // The capacity of 41 is 21 for the prefix, 19 for the class name and 1 for the closing
        // parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("SocialAuthFbRequest").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): SocialAuthFbRequest {
        var token: String? = null
        // The boxed Boolean? lets null mean the key was not seen, which is distinct from a false
        // value.
        var use_limited_login: Boolean? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("token", "token", reader)
                }
                1 -> {
                    use_limited_login = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "use_limited_login", "use_limited_login", reader
                        )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A flag that is absent from the JSON throws here instead of defaulting to false.
        return SocialAuthFbRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            use_limited_login = use_limited_login ?: throw
            Util.missingProperty("use_limited_login", "use_limited_login", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SocialAuthFbRequest?) {
        if (value_ == null) {
            // Callers serializing an optional value must wrap this adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("use_limited_login")
        booleanAdapter.toJson(writer, value_.use_limited_login)
        writer.endObject()
    }
}

/*
 * Turns a JSON string back into an Android Uri with Uri.parse.
 */
package com.alvetec.domain.models

import android.net.Uri
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads the string form written by UriSerializer.
 */
class UriDeserializer : JsonDeserializer<Uri> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Uri {
        // asString throws on a JSON object. Uri.parse does not check the string's form, so any
        // string yields some Uri.
        return Uri.parse(json.asString)
    }
}

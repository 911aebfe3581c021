/*
 * Reads the "type" field of a JSON object and hands the whole object back to the Gson context with
 * the matching concrete MotoMedia class, so each subtype is parsed by its own field mapping.
 */
package com.alvetec.domain.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class MotoMediaDeserializer : JsonDeserializer<MotoMedia> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MotoMedia {
        val jsonObj = json as? JsonObject ?: throw IllegalArgumentException("no JsonObject")
        // The name must match an enum constant exactly, or valueOf throws
        // IllegalArgumentException.
        val type = MotoMediaType.valueOf(jsonObj["type"].asString)
        return when (type) {
            MotoMediaType.IMAGE -> context.deserialize(jsonObj, MotoMedia.Image::class.java)
            MotoMediaType.VIDEO -> context.deserialize(jsonObj, MotoMedia.Video::class.java)
            MotoMediaType.YOUTUBE -> context.deserialize(jsonObj, MotoMedia.YouTube::class.java)
        }
    }

}

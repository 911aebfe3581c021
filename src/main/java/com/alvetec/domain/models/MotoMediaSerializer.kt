package com.alvetec.domain.models

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Writes each item with its concrete subclass, so the "type" field that MotoMediaDeserializer
 * reads back is always in the output.
 */
class MotoMediaSerializer : JsonSerializer<MotoMedia> {
    override fun serialize(
        src: MotoMedia,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return context.serialize(src, src.javaClass)
    }
}

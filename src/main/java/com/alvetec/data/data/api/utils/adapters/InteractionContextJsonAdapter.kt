/*
 * Reads a JSON object into an InteractionContext made of two string-keyed item maps, "message" and
 * "event", and writes it back. fromJson looks only at those two keys and sends each value through
 * readMapOrEmpty. That function accepts null, object or array input, and any other shape gives an
 * empty map. Whole items are decoded by the injected itemAdapter, while bare ids are turned into
 * items here. toJson always writes both keys as JSON objects through writeMap, so a context that
 * was read from an array is written back as an object keyed by index strings.
 */
package com.alvetec.data.data.api.utils.adapters

import com.alvetec.data.data.model.response.interactions.InteractionContext
import com.alvetec.data.data.model.response.interactions.InteractionContextItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

internal class InteractionContextJsonAdapter(
    private val itemAdapter: JsonAdapter<InteractionContextItem>
) : JsonAdapter<InteractionContext>() {

    override fun fromJson(reader: JsonReader): InteractionContext? {
        // A JSON null gives a null context, and consuming the null token keeps the reader in step
        // for whatever value follows.
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }
        // Missing keys keep these empty defaults, so the returned context never holds null maps; a
        // repeated key overwrites the earlier map.
        var message: Map<String, InteractionContextItem> = emptyMap()
        var event: Map<String, InteractionContextItem> = emptyMap()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "message" -> message = readMapOrEmpty(reader)
                "event" -> event = readMapOrEmpty(reader)
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return InteractionContext(message = message, event = event)
    }

    // Accepts an object of items, an array of items (keyed by index) or null; bare ids become items only for id-like keys.
    private fun readMapOrEmpty(reader: JsonReader): Map<String, InteractionContextItem> =
        when (reader.peek()) {
            JsonReader.Token.NULL -> {
                reader.nextNull<Any>()
                emptyMap()
            }
            JsonReader.Token.BEGIN_OBJECT -> {
                val result = LinkedHashMap<String, InteractionContextItem>()
                reader.beginObject()
                while (reader.hasNext()) {
                    val key = reader.nextName()
                    when (reader.peek()) {
                        JsonReader.Token.BEGIN_OBJECT -> {
                            // If itemAdapter returns null, the key is left out of the map rather
                            // than stored with a null value.
                            itemAdapter.fromJson(reader)?.let { result[key] = it }
                        }
                        // The number is always consumed to keep the reader aligned, but it is kept
                        // only under id-like keys: "user_id": 42 becomes
                        // InteractionContextItem(42, "user_id"), while "count": 3 is dropped.
                        JsonReader.Token.NUMBER -> {
                            val id = reader.nextLong()
                            if (key.contains("id", ignoreCase = true) || key == "0") {
                                result[key] = InteractionContextItem(id, key)
                            }
                        }
                        // Numeric strings under id-like keys count as ids, so "post_id": "123"
                        // gives id 123, while a non-numeric string such as "abc" is dropped.
                        JsonReader.Token.STRING -> {
                            val raw = reader.nextString()
                            raw.toLongOrNull()?.let { id ->
                                if (key.contains("id", ignoreCase = true) || key == "0") {
                                    result[key] = InteractionContextItem(id, key)
                                }
                            }
                        }
                        JsonReader.Token.NULL -> reader.nextNull<Unit>()
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                result
            }
            // Inside arrays only objects become items, and bare numbers are skipped.
            JsonReader.Token.BEGIN_ARRAY -> {
                val result = LinkedHashMap<String, InteractionContextItem>()
                reader.beginArray()
                var index = 0
                while (reader.hasNext()) {
                    when (reader.peek()) {
                        JsonReader.Token.BEGIN_OBJECT -> {
                            itemAdapter.fromJson(reader)?.let { result[index.toString()] = it }
                        }
                        JsonReader.Token.NULL -> reader.nextNull<Unit>()
                        else -> reader.skipValue()
                    }
                    // The index advances for every element, including nulls and skipped values, so
                    // keys keep their array positions: [null, {…}] yields the key "1".
                    index++
                }
                reader.endArray()
                result
            }
            else -> {
                // A top-level string, number or boolean is consumed and read as an empty map.
                reader.skipValue()
                emptyMap()
            }
        }

    override fun toJson(writer: JsonWriter, value: InteractionContext?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("message")
        writeMap(writer, value.message)
        writer.name("event")
        writeMap(writer, value.event)
        writer.endObject()
    }

    /**
     * Entries are written in the map's iteration order, which for maps built by the reader is the
     * order they appeared in the input.
     */
    private fun writeMap(writer: JsonWriter, map: Map<String, InteractionContextItem>) {
        writer.beginObject()
        for ((key, item) in map) {
            writer.name(key)
            itemAdapter.toJson(writer, item)
        }
        writer.endObject()
    }
}

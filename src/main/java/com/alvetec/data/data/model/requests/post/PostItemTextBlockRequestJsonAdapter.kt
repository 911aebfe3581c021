/*
 * Converts a PostItemTextBlockRequest to and from a JSON object keyed "text" and "order". The
 * String and Int adapters are fetched from the Moshi instance once, at construction, and both
 * directions reuse them. toJson writes the two keys in a fixed order. fromJson collects values by
 * key, skips unknown keys, and rejects explicit nulls or absent keys before it builds the object.
 */
package com.alvetec.data.data.model.requests.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostItemTextBlockRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostItemTextBlockRequest>() {
    /**
     * The index of each name here is the branch number used in fromJson: 0 is "text" and 1 is
     * "order". Reordering these names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "order")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "text")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

    override fun toJson(writer: JsonWriter, value: PostItemTextBlockRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        this.stringAdapter.toJson(writer, value.text)
        writer.name("order")
        this.intAdapter.toJson(writer, value.order)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PostItemTextBlockRequest {
        // These locals stay null until their key is read, so a null after the loop means the key
        // was absent.
        var text: String? = null
        var order: Int? = null
        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    text = this.stringAdapter.fromJson(reader)
                    if (text == null) {
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }
                1 -> {
                    order = this.intAdapter.fromJson(reader)
                    if (order == null) {
                        throw Util.unexpectedNull("order", "order", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so
                    // {"text":"a","order":1,"id":5} still yields PostItemTextBlockRequest("a", 1).
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so {"text":"a"} fails here with missingProperty naming
        // "order".
        if (text == null) {
            throw Util.missingProperty("text", "text", reader)
        }
        if (order == null) {
            throw Util.missingProperty("order", "order", reader)
        }
        return PostItemTextBlockRequest(text, order)
    }

    override fun toString(): String {
        // 46 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 24 for
        // the type name and 1 for ")".
        val builder = StringBuilder(46)
        builder.append("GeneratedJsonAdapter(").append("PostItemTextBlockRequest").append(')')
        return builder.toString()
    }
}

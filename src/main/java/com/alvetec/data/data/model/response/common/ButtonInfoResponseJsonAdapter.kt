/*
 * Reads and writes ButtonInfoResponse JSON objects with Moshi; both keys, text and url, are
 * required strings. fromJson fills local nullable strings while it scans the keys in any order,
 * and it builds the response only after endObject. toJson emits text first, then url. One String
 * adapter, obtained from Moshi when this adapter is constructed, serves both keys.
 */
package com.alvetec.data.data.model.response.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ButtonInfoResponseJsonAdapter(moshi: Moshi): JsonAdapter<ButtonInfoResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text","url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "text")

    override fun toString(): String {
        // 40 is the exact length of the result: 21 for the prefix, 18 for the name and 1 for the
        // parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("ButtonInfoResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ButtonInfoResponse {
        var text: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is text and 1 is url; -1 means any other key, whose value is skipped.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null is rejected even though the key is present.
                    text = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                            "text",
                            reader)
                }
                1 -> {
                    url = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                            "url",
                            reader)
                }
            }
        }
        reader.endObject()
        // Each missing key throws here, so an object holding only text fails on url.
        return ButtonInfoResponse(
                text = text ?: throw Util.missingProperty("text", "text", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ButtonInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        this.stringAdapter.toJson(writer, value_.text)
        writer.name("url")
        this.stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}

/*
 * Reads and writes a PostItemYoutubeRequest as a JSON object with "order" and "youtube" keys. The
 * nested youtube value is handled by whatever adapter Moshi supplies for YoutubePostItem. Writing
 * a null value throws, so callers that need null support must wrap this adapter with nullSafe().
 * Reading requires both keys with non-null values.
 */
package com.alvetec.data.data.model.requests.post

import com.alvetec.domain.domain.model.posts.YoutubePostItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostItemYoutubeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostItemYoutubeRequest>() {
    /**
     * Branch 0 in fromJson is "order" and branch 1 is "youtube", following this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order", "youtube")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

    /**
     * The adapter for the nested object is resolved at construction, so Moshi must be able to
     * produce one for YoutubePostItem when this adapter is created.
     */
    private val youtubePostItemAdapter: JsonAdapter<YoutubePostItem> =
        moshi.adapter(YoutubePostItem::class.java, emptySet(), "youtube")

    override fun toJson(writer: JsonWriter, value: PostItemYoutubeRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        this.intAdapter.toJson(writer, value.order)
        writer.name("youtube")
        this.youtubePostItemAdapter.toJson(writer, value.youtube)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PostItemYoutubeRequest {
        var order: Int? = null
        var youtube: YoutubePostItem? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, which routes it to the skip
            // branch.
            when (reader.selectName(this.options)) {
                0 -> {
                    order = this.intAdapter.fromJson(reader)
                    if (order == null) {
                        throw Util.unexpectedNull("order", "order", reader)
                    }
                }
                1 -> {
                    youtube = this.youtubePostItemAdapter.fromJson(reader)
                    // An explicit "youtube": null fails here, before the missing-key check.
                    if (youtube == null) {
                        throw Util.unexpectedNull("youtube", "youtube", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A payload holding only {"order":2} passes the loop but fails here, because youtube was
        // never set.
        if (order == null) {
            throw Util.missingProperty("order", "order", reader)
        }
        if (youtube == null) {
            throw Util.missingProperty("youtube", "youtube", reader)
        }
        return PostItemYoutubeRequest(order, youtube)
    }

    override fun toString(): String {
        // 44 is 21 + 22 + 1, the exact length of the built string.
        val builder = StringBuilder(44)
        builder.append("GeneratedJsonAdapter(").append("PostItemYoutubeRequest").append(')')
        return builder.toString()
    }
}

/*
 * Converts YoutubePostItemResponse to and from a JSON object with the keys url, title, duration
 * and cover, and hands each value to a Moshi adapter for its type. fromJson reads the keys in any
 * order into nullable locals. It builds the object only after endObject, so every key must be
 * present with a non-null value. toJson writes all four keys in a fixed order.
 */
package com.alvetec.data.data.model.response.posts

import com.alvetec.data.data.model.response.media.TusMediaItemData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class YoutubePostItemResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<YoutubePostItemResponse>() {
  /**
   * selectName returns a position in this list, so 0 is url and 3 is cover, and the branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "title", "duration",
      "cover")

  /**
   * The "url" passed here only labels the lookup; the same String adapter also reads and writes
   * title.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "duration")

  private val tusMediaItemDataAdapter: JsonAdapter<TusMediaItemData> =
      moshi.adapter(TusMediaItemData::class.java, emptySet(), "cover")

  /**
   * Capacity 45 is the exact length: 21 characters of prefix, 23 for the type name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("YoutubePostItemResponse").append(')') }

  override fun fromJson(reader: JsonReader): YoutubePostItemResponse {
    var url: String? = null
    var title: String? = null
    var duration: Int? = null
    var cover: TusMediaItemData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null throws here at once, while a missing key is caught later, when
            // the constructor arguments are checked.
            url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        }
        1 -> {
            title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                reader)
        }
        2 -> {
            duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
                "duration", reader)
        }
        3 -> {
            cover = tusMediaItemDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover",
                "cover", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return YoutubePostItemResponse(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        cover = cover ?: throw Util.missingProperty("cover", "cover", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: YoutubePostItemResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("duration")
    intAdapter.toJson(writer, value_.duration)
    writer.name("cover")
    tusMediaItemDataAdapter.toJson(writer, value_.cover)
    writer.endObject()
  }
}

/*
 * Turns LinkRequest into a JSON object with one link key, and back again. It uses a single String
 * adapter that is looked up from Moshi when the object is built. Reading keeps the last link it
 * sees, skips any other key, and checks for a missing link only once the object is closed.
 */
package com.alvetec.data.data.model.requests.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LinkRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LinkRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("link")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "link")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("LinkRequest").append(')') }

  override fun fromJson(reader: JsonReader): LinkRequest {
    var link: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If the key appears twice, the later value replaces the earlier one, and an explicit
          // null throws.
          link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LinkRequest(
        link = link ?: throw Util.missingProperty("link", "link", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LinkRequest?) {
    // Null is refused here, so callers must wrap the adapter with nullSafe to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.endObject()
  }
}

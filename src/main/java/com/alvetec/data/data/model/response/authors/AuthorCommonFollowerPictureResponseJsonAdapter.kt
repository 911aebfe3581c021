/*
 * Converts between JSON objects and AuthorCommonFollowerPictureResponse with Moshi. fromJson
 * accepts the object's keys in any order, matches each against a fixed name table and keeps its
 * value in a local. It builds the response only when all four strings were present and non-null.
 * toJson writes the same four keys in a fixed order through one shared String adapter.
 */
package com.alvetec.data.data.model.response.authors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AuthorCommonFollowerPictureResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthorCommonFollowerPictureResponse>() {
  /**
   * selectName returns the position of a name in this list, so the branches 0 to 3 in fromJson
   * must keep the same order as these names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "image_medium",
      "image_small", "url_domain")

  /**
   * One non-null String adapter is shared by all four fields, for both reading and writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("AuthorCommonFollowerPictureResponse").append(')') }

  public override fun fromJson(reader: JsonReader): AuthorCommonFollowerPictureResponse {
    // Locals start as null, so a null after the loop means the key never appeared. For example,
    // {"url":null} fails inside the loop at the url branch, while {} gets through the loop and
    // fails when url is checked in the constructor call.
    var url: String? = null
    var image_medium: String? = null
    var image_small: String? = null
    var url_domain: String? = null
    reader.beginObject()
    // If a key appears twice, the last value wins, because each branch just overwrites its local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        1 -> image_medium = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("image_medium", "image_medium", reader)
        2 -> image_small = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("image_small", "image_small", reader)
        3 -> url_domain = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("url_domain", "url_domain", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // On -1, selectName has not consumed the name. Both the name and its value, which may be
          // a nested object or array, must therefore be skipped to keep the reader aligned on the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AuthorCommonFollowerPictureResponse(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        image_medium = image_medium ?: throw Util.missingProperty("image_medium", "image_medium",
            reader),
        image_small = image_small ?: throw Util.missingProperty("image_small", "image_small",
            reader),
        url_domain = url_domain ?: throw Util.missingProperty("url_domain", "url_domain",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AuthorCommonFollowerPictureResponse?) {
    // Null is refused here. A caller that needs null output must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("image_medium")
    stringAdapter.toJson(writer, value_.image_medium)
    writer.name("image_small")
    stringAdapter.toJson(writer, value_.image_small)
    writer.name("url_domain")
    stringAdapter.toJson(writer, value_.url_domain)
    writer.endObject()
  }
}

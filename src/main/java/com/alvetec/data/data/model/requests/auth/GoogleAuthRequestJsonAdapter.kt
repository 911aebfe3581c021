/*
 * Converts a GoogleAuthRequest to and from a JSON object with one required string key, token.
 * Reading skips every other key and builds the request only after the closing brace, and writing
 * emits just token.
 */
package com.alvetec.data.data.model.requests.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GoogleAuthRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GoogleAuthRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  /**
   * Capacity 39 is the exact result length: 21 for the prefix, 17 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("GoogleAuthRequest").append(')') }

  public override fun fromJson(reader: JsonReader): GoogleAuthRequest {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent token fails here, while an explicit JSON null has already failed inside the loop;
    // if token appears twice, the last value wins.
    return GoogleAuthRequest(
      token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GoogleAuthRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}

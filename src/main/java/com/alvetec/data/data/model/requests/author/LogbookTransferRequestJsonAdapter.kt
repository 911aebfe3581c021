/*
 * Converts a LogbookTransferRequest to and from a JSON object with one required key,
 * owner_username, and hands the string value itself to Moshi's String adapter. Reading fails when
 * the key is absent or its value is null, and unknown keys are skipped. Writing always emits the
 * key.
 */
package com.alvetec.data.data.model.requests.author

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON Adapter class to convert the [LogbookTransferRequest] class into JSON and JSON into
 * [LogbookTransferRequest].
 */
internal class LogbookTransferRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogbookTransferRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("owner_username")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ownerUsername")

  /**
   * The capacity 44 is the exact length of the result: 21 characters of prefix, 22 of the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("LogbookTransferRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): LogbookTransferRequest {
    var ownerUsername: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ownerUsername = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "ownerUsername", "owner_username", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing owner_username key arrives here as null and throws. If the key appears twice, the
    // last value read wins.
    return LogbookTransferRequest(
        ownerUsername = ownerUsername ?: throw Util.missingProperty("ownerUsername",
            "owner_username", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LogbookTransferRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("owner_username")
    stringAdapter.toJson(writer, value_.ownerUsername)
    writer.endObject()
  }
}

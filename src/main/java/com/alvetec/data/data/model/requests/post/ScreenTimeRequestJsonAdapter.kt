/*
 * Reads and writes ScreenTimeRequest as a JSON object with one long field, time. It has no
 * defaulted parameters, so it needs no mask and calls the constructor directly. An explicit null
 * time and a missing one both throw, and other keys are skipped.
 */
package com.alvetec.data.data.model.requests.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScreenTimeRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ScreenTimeRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("time")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "time")

  /**
   * Capacity 39 is 21 prefix characters, 17 for the class name and 1 parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ScreenTimeRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): ScreenTimeRequest {
    var time: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          time = longAdapter.fromJson(reader)
          if (time == null) {
            throw Util.unexpectedNull("time", "time", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON object without "time", such as {}, reaches this elvis and throws missingProperty.
    return ScreenTimeRequest(
      time = time ?: throw Util.missingProperty("time", "time", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ScreenTimeRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("time")
    longAdapter.toJson(writer, value_.time)
    writer.endObject()
  }
}

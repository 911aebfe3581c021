/*
 * A generic Moshi adapter for ServerResponse, whose single type argument T picks the adapter used
 * for the required data field. fromJson rejects data that is explicitly null and data that is
 * absent. toJson writes only the data field.
 */
package com.alvetec.data.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Type

@Suppress("unused")
class ServerResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<ServerResponse<T>>() {
  /**
   * This init block runs before the property initialisers below, so a wrong-sized array fails here
   * rather than at types[0]; passing two types gives "Expecting 1 type ... but received 2".
   */
  init {
    require(types.size == 1) {
      buildString {
        append("TypeVariable mismatch: Expecting ").append(1)
            .append(" type for generic type variables [").append("T")
            .append("], but received ").append(types.size)
      }
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter<T>(types[0], emptySet(), "data")

  /**
   * The capacity of 36 is 21 characters for the prefix, 14 for the name and 1 for the bracket.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ServerResponse").append(')') }

  override fun fromJson(reader: JsonReader): ServerResponse<T> {
    var data_: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data_ = tNullableAnyAdapter.fromJson(reader)
          if (data_ == null) {
            throw Util.unexpectedNull("data_", "data", reader)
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
    // Reached only when the object had no data key at all.
    if (data_ == null) {
      throw Util.missingProperty("data_", "data", reader)
    }
    return ServerResponse(
        data_
    )
  }

  override fun toJson(writer: JsonWriter, value_: ServerResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    tNullableAnyAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}

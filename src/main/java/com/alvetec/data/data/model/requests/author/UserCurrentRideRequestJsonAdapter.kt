/*
 * Converts a UserCurrentRideRequest to and from a JSON object whose only key, model, holds a
 * BaseSlugable that Moshi's adapter for that type reads and writes. The model is required: reading
 * throws when the key is missing or its value is null, and any other keys are skipped.
 */
package com.alvetec.data.data.model.requests.author

import com.alvetec.data.data.model.requests.base.BaseSlugable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserCurrentRideRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserCurrentRideRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("model")

  private val baseSlugableAdapter: JsonAdapter<BaseSlugable> = moshi.adapter(BaseSlugable::class.java,
      emptySet(), "model")

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("UserCurrentRideRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): UserCurrentRideRequest {
    var model: BaseSlugable? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value fails right here, naming the key and the reader's path, before the loop
        // ends rather than at construction.
        0 -> model = baseSlugableAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model",
            "model", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserCurrentRideRequest(
        model = model ?: throw Util.missingProperty("model", "model", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserCurrentRideRequest?) {
    // A null request is rejected outright, so callers that need nullable output must wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("model")
    baseSlugableAdapter.toJson(writer, value_.model)
    writer.endObject()
  }
}

/*
 * Converts LogbookDetailsRequestModel to and from a JSON object with the keys "type", "make" and
 * "model". fromJson reads the keys in one pass and matches each against options. It holds each
 * value in a local until endObject, then builds the model, failing if any of the three keys was
 * absent. toJson writes all three in a fixed order. "make" and "model" share one nested adapter
 * taken from the Moshi instance, so their object shape is set by
 * LogbookDetailsRequestNameAndSlug's adapter.
 */
package com.alvetec.data.data.model.requests.author

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LogbookDetailsRequestModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LogbookDetailsRequestModel>() {
  /**
   * The position of each name here is the index selectName returns, so cases 0, 1 and 2 in
   * fromJson must stay aligned with "type", "make" and "model".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "make", "model")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val logbookDetailsRequestNameAndSlugAdapter: JsonAdapter<LogbookDetailsRequestNameAndSlug?> =
      moshi.adapter(LogbookDetailsRequestNameAndSlug::class.java, emptySet(), "make")

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("LogbookDetailsRequestModel").append(')') }

  public override fun fromJson(reader: JsonReader): LogbookDetailsRequestModel {
    var type: String? = null
    var make: LogbookDetailsRequestNameAndSlug? = null
    var model: LogbookDetailsRequestNameAndSlug? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last one wins. An explicit JSON null
      // throws at once rather than falling through to the missing-key error.
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("type", "type", reader)
        }
        1 -> {
          make = logbookDetailsRequestNameAndSlugAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("make", "make", reader)
        }
        2 -> {
          model = logbookDetailsRequestNameAndSlugAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("model", "model", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LogbookDetailsRequestModel(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        make = make ?: throw Util.missingProperty("make", "make", reader),
        model = model ?: throw Util.missingProperty("model", "model", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LogbookDetailsRequestModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("make")
    logbookDetailsRequestNameAndSlugAdapter.toJson(writer, value_.make)
    writer.name("model")
    logbookDetailsRequestNameAndSlugAdapter.toJson(writer, value_.model)
    writer.endObject()
  }
}

/*
 * Converts LogbookReviewRequest to and from a JSON object with four integer keys. fromJson reads
 * the keys in any order into nullable locals and skips unknown ones. After endObject it builds the
 * request only if all four were seen. toJson writes them in the same order as options. A single
 * intAdapter serves every field.
 */
package com.alvetec.data.data.model.requests.author

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LogbookReviewRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LogbookReviewRequest>() {
  /**
   * Each name's position in this list is its selectName index; "vehicle_handling" at index 3 is
   * the JSON name of vehicleHandling.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("comfort", "reliability",
      "profitability", "vehicle_handling")

  /**
   * The adapter is requested for the primitive int type, so it reads JSON numbers. The "comfort"
   * argument names the field in Moshi's error messages, and the same adapter handles all four
   * keys.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "comfort")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("LogbookReviewRequest").append(')') }

  public override fun fromJson(reader: JsonReader): LogbookReviewRequest {
    // Nullable locals let a missing key be told apart from a rating of 0. No range check is made
    // on any value.
    var comfort: Int? = null
    var reliability: Int? = null
    var profitability: Int? = null
    var vehicleHandling: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          comfort = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("comfort", "comfort", reader)
        }
        1 -> {
          reliability = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("reliability", "reliability", reader)
        }
        2 -> {
          profitability = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("profitability", "profitability", reader)
        }
        3 -> {
          // The error names both the Kotlin property and the JSON key, so a failure can be traced
          // from either side.
          vehicleHandling = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("vehicleHandling", "vehicle_handling", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LogbookReviewRequest(
        comfort = comfort ?: throw Util.missingProperty("comfort", "comfort", reader),
        reliability = reliability ?: throw Util.missingProperty("reliability", "reliability", reader),
        profitability = profitability ?: throw Util.missingProperty("profitability", "profitability",
            reader),
        vehicleHandling = vehicleHandling ?: throw Util.missingProperty("vehicleHandling",
            "vehicle_handling", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LogbookReviewRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comfort")
    intAdapter.toJson(writer, value_.comfort)
    writer.name("reliability")
    intAdapter.toJson(writer, value_.reliability)
    writer.name("profitability")
    intAdapter.toJson(writer, value_.profitability)
    writer.name("vehicle_handling")
    intAdapter.toJson(writer, value_.vehicleHandling)
    writer.endObject()
  }
}

/*
 * Maps InAppNotificationResponse to and from a JSON object, translating the snake_case keys
 * start_date, end_date and is_promotional to the Kotlin property names. The five string values
 * share one String adapter, and the flag uses a Boolean adapter. fromJson gathers values into
 * nullable locals in any key order and builds the object after endObject. toJson writes all six
 * keys in the order listed in options.
 */
package com.alvetec.data.data.model.response.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InAppNotificationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InAppNotificationResponse>() {
  /**
   * Branch numbers in fromJson are positions in this list, so reordering it without changing the
   * branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "start_date", "end_date",
      "link", "type", "is_promotional")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isPromotional")

  /**
   * 47 is the exact text length: 21 for the prefix, 25 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("InAppNotificationResponse").append(')') }

  override fun fromJson(reader: JsonReader): InAppNotificationResponse {
    var text: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var link: String? = null
    var type: String? = null
    var isPromotional: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
                reader)
        }
        1 -> {
            // The error carries both the property name and the JSON key, so a null at start_date
            // is reported as startDate too.
            startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
                "start_date", reader)
        }
        2 -> {
            endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate",
                "end_date", reader)
        }
        3 -> {
            link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
                reader)
        }
        4 -> {
            type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                reader)
        }
        5 -> {
            isPromotional = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("isPromotional", "is_promotional", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the whole value, even a nested object or array, leaves the reader at the next
          // key so the loop can continue.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InAppNotificationResponse(
        text = text ?: throw Util.missingProperty("text", "text", reader),
        startDate = startDate ?: throw Util.missingProperty("startDate", "start_date", reader),
        endDate = endDate ?: throw Util.missingProperty("endDate", "end_date", reader),
        link = link ?: throw Util.missingProperty("link", "link", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        isPromotional = isPromotional ?: throw Util.missingProperty("isPromotional",
            "is_promotional", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: InAppNotificationResponse?) {
    // Callers that may pass null must wrap this adapter with nullSafe, which writes a JSON null
    // instead of reaching this point.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("start_date")
    stringAdapter.toJson(writer, value_.startDate)
    writer.name("end_date")
    stringAdapter.toJson(writer, value_.endDate)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("is_promotional")
    booleanAdapter.toJson(writer, value_.isPromotional)
    writer.endObject()
  }
}

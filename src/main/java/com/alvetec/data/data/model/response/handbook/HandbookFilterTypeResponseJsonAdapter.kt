/*
 * Reads and writes HandbookFilterTypeResponse through the keys label, value and default. fromJson
 * fills local slots in any order, fails when label or value is null or absent, and leaves default
 * null when it is missing. toJson writes all three keys, including default when it is null.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A `JsonAdapter` for [HandbookFilterTypeResponse] with Moshi.
 */
public class HandbookFilterTypeResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HandbookFilterTypeResponse>() {
  /**
   * Index 0 is label, 1 is value and 2 is default in the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "value", "default")

  /**
   * Shared by label and value; the name passed here only affects error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "default")

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("HandbookFilterTypeResponse").append(')') }

  public override fun fromJson(reader: JsonReader): HandbookFilterTypeResponse {
    var label: String? = null
    // Error messages for this slot report the property as value__ with the JSON key value.
    var value_: String? = null
    var default: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        1 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        // No check: a null or absent default leaves the slot null.
        2 -> default = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"label":"All","value":"all"} yields default null, while omitting value throws
    // missingProperty.
    return HandbookFilterTypeResponse(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        default = default,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: HandbookFilterTypeResponse?) {
    // A null value is rejected; callers must wrap the adapter with nullSafe to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("default")
    nullableBooleanAdapter.toJson(writer, value_.default)
    writer.endObject()
  }
}

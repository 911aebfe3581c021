/*
 * Converts a two-key JSON object with string name and value to and from CatalogInfoResponse. When
 * reading, both keys are required and must be non-null, and unknown keys are skipped; toJson
 * writes both back in the same order.
 */
package com.alvetec.domain.repositories.catalog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CatalogInfoResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CatalogInfoResponse>() {
  /**
   * Indices 0 and 1 returned by selectName stand for these keys and match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CatalogInfoResponse").append(')') }

  override fun fromJson(reader: JsonReader): CatalogInfoResponse {
    reader.beginObject()
    var name: String? = null
    var value__: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // A JSON null fails at once with unexpectedNull, while an absent key leaves value__ null
        // and fails at construction below with missingProperty.
        1 -> value__ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        else -> {
          // Do nothing
        }
      }
    }
    reader.endObject()
    return CatalogInfoResponse(
      name = name ?: throw Util.missingProperty("name", "name", reader),
      value = value__ ?: throw Util.missingProperty("value__", "value", reader)
    )
    }

  /**
   * A null argument throws before beginObject, so nothing is written to the writer in that case.
   */
  override fun toJson(writer: JsonWriter, value_: CatalogInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}

/*
 * Reads and writes LogbookDetailsRequestNameAndSlug as a JSON object with "name" and "slug".
 * fromJson requires "name" to be a non-null string. It accepts "slug" missing or null, and both
 * cases leave it null. toJson always passes both keys to the writer in that order.
 */
package com.alvetec.data.data.model.requests.author

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LogbookDetailsRequestNameAndSlugJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LogbookDetailsRequestNameAndSlug>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "slug")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * This is kept separate from stringAdapter because it lets a JSON null through as null instead
   * of rejecting it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "slug")

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("LogbookDetailsRequestNameAndSlug").append(')') }

  public override fun fromJson(reader: JsonReader): LogbookDetailsRequestNameAndSlug {
    var name: String? = null
    var slug: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("name", "name", reader)
        }
        1 -> {
          // There is no null check here, so {"name":"a","slug":null} and {"name":"a"} decode to
          // the same value.
          slug = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LogbookDetailsRequestNameAndSlug(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        slug = slug
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LogbookDetailsRequestNameAndSlug?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("slug")
    // A null slug is handed to the writer as a JSON null; the writer's serializeNulls setting
    // decides whether the "slug" key appears in the output at all.
    nullableStringAdapter.toJson(writer, value_.slug)
    writer.endObject()
  }
}

/*
 * Converts LogbookDetailsRequestGeneration to and from JSON with Moshi's streaming reader and
 * writer. fromJson matches each key against a fixed option table and hands each value to an Int?
 * or String adapter taken from the Moshi instance at construction. It builds the object only after
 * the closing brace, and toJson writes the keys in the fixed order id, name, year.
 */
package com.alvetec.data.data.model.requests.author

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LogbookDetailsRequestGenerationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LogbookDetailsRequestGeneration>() {
  /**
   * selectName returns the position in this list, so the branch numbers 0, 1 and 2 in fromJson
   * must stay in step with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "year")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("LogbookDetailsRequestGeneration").append(')')
  }

  public override fun fromJson(reader: JsonReader): LogbookDetailsRequestGeneration {
    var id: Int? = null
    var name: String? = null
    var year: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)

        // An explicit JSON null for name fails here at once, while a missing name fails only after
        // the whole object is read.
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)

        2 -> year = nullableIntAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key repeats, the last value read wins, since each branch overwrites its variable.
    return LogbookDetailsRequestGeneration(
        id = id,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        year = year
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LogbookDetailsRequestGeneration?): Unit {
    // A null value is rejected instead of being written, so nullable fields of this type need a
    // nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("year")
    nullableIntAdapter.toJson(writer, value_.year)
    writer.endObject()
  }
}

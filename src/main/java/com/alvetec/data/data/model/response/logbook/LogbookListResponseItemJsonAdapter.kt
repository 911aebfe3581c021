/*
 * Reads and writes LogbookListResponseItem as JSON via Moshi, delegating the nested logbook object
 * to the adapter Moshi supplies for LogbookDetailsResponse. fromJson scans keys against a
 * two-entry option table and skips unknown ones. It builds the item only after the object closes
 * with both id and logbook present; toJson emits id then logbook.
 */
package com.alvetec.data.data.model.response.logbook

import com.alvetec.data.data.model.response.authors.LogbookDetailsResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LogbookListResponseItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LogbookListResponseItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "logbook")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  private val logbookDetailsResponseAdapter:
      JsonAdapter<LogbookDetailsResponse> = moshi.adapter(LogbookDetailsResponse::class.java,
      emptySet(), "logbook")

  /**
   * Capacity 45 is the exact length: 21 prefix characters, 23 for the name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("LogbookListResponseItem").append(')') }

  override fun fromJson(reader: JsonReader): LogbookListResponseItem {
    var id: Int? = null
    var logbook: LogbookDetailsResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is id and 1 is logbook, following the options table; -1 leaves the unmatched name
      // unread.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for either field throws; a repeated key keeps the last value.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          logbook = logbookDetailsResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("logbook", "logbook", reader)
        }
      }
    }
    reader.endObject()
    // An object such as {"id": 5} fails here with missingProperty for logbook.
    return LogbookListResponseItem(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        logbook = logbook ?: throw Util.missingProperty("logbook", "logbook", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LogbookListResponseItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("logbook")
    logbookDetailsResponseAdapter.toJson(writer, value_.logbook)
    writer.endObject()
  }
}

/*
 * Reads and writes LogbookListResponse as JSON through Moshi: a list of logbook items plus
 * current_page, last_page, total and count. The list adapter is built for
 * List<LogbookListResponseItem>, so each element goes through that item's own adapter. fromJson
 * collects values in nullable locals, ignores unknown keys and requires all five after the object
 * closes; toJson writes them in a fixed order.
 */
package com.alvetec.data.data.model.response.logbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LogbookListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LogbookListResponse>() {
  /**
   * Order here defines the indexes 0 to 4 matched in fromJson; the table and the branches must
   * change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items", "current_page",
      "last_page", "total", "count")

  private val listOfLogbookListResponseItemAdapter:
      JsonAdapter<List<LogbookListResponseItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      LogbookListResponseItem::class.java), emptySet(), "items")

  /**
   * A single integer adapter is shared by all four counters; the name given is just the first
   * property using it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "currentPage")

  /**
   * Capacity 41 equals 21 prefix characters, 19 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("LogbookListResponse").append(')') }

  override fun fromJson(reader: JsonReader): LogbookListResponse {
    var items: List<LogbookListResponseItem>? = null
    var currentPage: Int? = null
    var lastPage: Int? = null
    var total: Int? = null
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means the key is not in options and is still unread, so it is skipped together with its
      // value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          items = listOfLogbookListResponseItemAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("items", "items", reader)
        }
        1 -> {
          currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage",
              "current_page", reader)
        }
        2 -> {
          lastPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastPage",
              "last_page", reader)
        }
        3 -> {
          total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
              reader)
        }
        4 -> {
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
              reader)
        }
      }
    }
    reader.endObject()
    // For {"items": [], "current_page": 1, "last_page": 1, "total": 0} the loop ends with count
    // still null, so this throws missingProperty for count.
    return LogbookListResponse(
        items = items ?: throw Util.missingProperty("items", "items", reader),
        currentPage = currentPage ?: throw Util.missingProperty("currentPage", "current_page",
            reader),
        lastPage = lastPage ?: throw Util.missingProperty("lastPage", "last_page", reader),
        total = total ?: throw Util.missingProperty("total", "total", reader),
        count = count ?: throw Util.missingProperty("count", "count", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LogbookListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfLogbookListResponseItemAdapter.toJson(writer, value_.items)
    writer.name("current_page")
    intAdapter.toJson(writer, value_.currentPage)
    writer.name("last_page")
    intAdapter.toJson(writer, value_.lastPage)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}

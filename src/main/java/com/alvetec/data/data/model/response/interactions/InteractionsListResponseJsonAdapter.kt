/*
 * Reads and writes InteractionsListResponse as JSON through Moshi: a list of interaction responses
 * plus four integer page counters. fromJson matches each key against a fixed option table, keeps
 * known values in nullable locals and skips the rest, then requires all five once the object
 * closes. toJson writes the keys back in one fixed order.
 */
package com.alvetec.data.data.model.response.interactions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InteractionsListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InteractionsListResponse>() {
  /**
   * Positions 0 to 4 are the branch numbers in fromJson, so reordering this table requires
   * reordering those branches the same way.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items", "current_page",
      "last_page", "total", "count")

  private val listOfInteractionResponseAdapter:
      JsonAdapter<List<InteractionResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      InteractionResponse::class.java), emptySet(), "items")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "currentPage")

  /**
   * Capacity 46 matches the text exactly: 21 prefix characters, 24 for the class name and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("InteractionsListResponse").append(')') }

  override fun fromJson(reader: JsonReader): InteractionsListResponse {
    var items: List<InteractionResponse>? = null
    var currentPage: Int? = null
    var lastPage: Int? = null
    var total: Int? = null
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 without consuming an unlisted key, so both the name and its value
      // must be skipped to move on.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated key overwrites the earlier value; an explicit JSON null throws rather than
          // leaving the field unset.
          items = listOfInteractionResponseAdapter.fromJson(reader) ?: throw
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
    // A local that is still null means its key never appeared, e.g. an object lacking "count"
    // throws missingProperty naming both count and its JSON key.
    return InteractionsListResponse(
        items = items ?: throw Util.missingProperty("items", "items", reader),
        currentPage = currentPage ?: throw Util.missingProperty("currentPage", "current_page",
            reader),
        lastPage = lastPage ?: throw Util.missingProperty("lastPage", "last_page", reader),
        total = total ?: throw Util.missingProperty("total", "total", reader),
        count = count ?: throw Util.missingProperty("count", "count", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: InteractionsListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfInteractionResponseAdapter.toJson(writer, value_.items)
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

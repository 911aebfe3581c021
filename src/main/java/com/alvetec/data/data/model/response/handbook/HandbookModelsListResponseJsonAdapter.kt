/*
 * Converts between the paged handbook model list JSON object and HandbookModelsListResponse.
 * fromJson walks the object once, matches each key against options by index, and collects values
 * into local nullable variables; it builds the response only after endObject, once every value is
 * known. toJson writes the same five keys in a fixed order. One list adapter handles "items", and
 * one Int adapter is shared by the four numeric fields.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class HandbookModelsListResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<HandbookModelsListResponse>() {
  /**
   * These positions are the indexes the when in fromJson switches on: 0 is items, 1 current_page,
   * 2 last_page, 3 total and 4 count. Reordering the names without changing the branches would put
   * values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items", "current_page",
      "last_page", "total", "count")

  private val listOfHandbookModelResponseV2Adapter:
      JsonAdapter<List<HandbookModelResponseV2>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      HandbookModelResponseV2::class.java), emptySet(), "items")

  /**
   * Shared by currentPage, lastPage, total and count.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "currentPage")

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("HandbookModelsListResponse").append(')') }

  public override fun fromJson(reader: JsonReader): HandbookModelsListResponse {
    var items: List<HandbookModelResponseV2>? = null
    var currentPage: Int? = null
    var lastPage: Int? = null
    var total: Int? = null
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any of the five keys throws at once rather than leaving the
        // variable null. A repeated key overwrites the earlier value.
        0 -> items = listOfHandbookModelResponseV2Adapter.fromJson(reader) ?:
            throw Util.unexpectedNull("items", "items", reader)
        1 -> currentPage = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("currentPage", "current_page", reader)
        2 -> lastPage = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("lastPage", "last_page", reader)
        3 -> total = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("total", "total", reader)
        4 -> count = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("count", "count", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the unknown key's whole value, including any nested object or
          // array, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its variable null and throws here. For example, an
    // object without "count" fails even when the other four keys are present.
    return HandbookModelsListResponse(
        items = items ?: throw Util.missingProperty("items", "items", reader),
        currentPage = currentPage ?: throw Util.missingProperty("currentPage", "current_page",
            reader),
        lastPage = lastPage ?: throw Util.missingProperty("lastPage", "last_page", reader),
        total = total ?: throw Util.missingProperty("total", "total", reader),
        count = count ?: throw Util.missingProperty("count", "count", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: HandbookModelsListResponse?) {
    if (value_ == null) {
      // Null is rejected rather than written as JSON null; output that may be null needs the
      // nullSafe wrapper named in the message.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfHandbookModelResponseV2Adapter.toJson(writer, value_.items)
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

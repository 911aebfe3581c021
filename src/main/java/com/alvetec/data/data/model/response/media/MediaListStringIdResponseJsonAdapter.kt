/*
 * Reads and writes MediaListStringIdResponse as a JSON object with Moshi, matching keys by
 * position in an options list and storing each in a nullable local until the object ends. Every
 * key is required: a JSON null fails at once, and a key never seen fails when the object is built.
 * Unknown keys are skipped, and toJson writes the five keys in a fixed order.
 */
package com.alvetec.data.data.model.response.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MediaListStringIdResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MediaListStringIdResponse>() {
  /**
   * Position here equals the case number in fromJson, so items is 0 and count is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items", "current_page",
      "last_page", "total", "count")

  private val listOfTusMediaItemDataAdapter: JsonAdapter<List<TusMediaItemData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TusMediaItemData::class.java),
      emptySet(), "items")

  /**
   * One Int adapter is shared by current_page, last_page, total and count.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "currentPage")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("MediaListStringIdResponse").append(')') }

  override fun fromJson(reader: JsonReader): MediaListStringIdResponse {
    var items: List<TusMediaItemData>? = null
    var currentPage: Int? = null
    var lastPage: Int? = null
    var total: Int? = null
    var count: Int? = null
    reader.beginObject()
    // Repeated keys overwrite the earlier value, so the last one wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An items value of null throws unexpectedNull, so an empty page must arrive as [] rather
        // than null.
        0 -> items = listOfTusMediaItemDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("items", "items", reader)
        1 -> currentPage = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("currentPage", "current_page", reader)
        2 -> lastPage = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("lastPage", "last_page", reader)
        3 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
            reader)
        4 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"items":[],"current_page":1,"last_page":1,"total":0} has no count, so it
    // throws missingProperty for count here.
    return MediaListStringIdResponse(
        items = items ?: throw Util.missingProperty("items", "items", reader),
        currentPage = currentPage ?: throw Util.missingProperty("currentPage", "current_page",
            reader),
        lastPage = lastPage ?: throw Util.missingProperty("lastPage", "last_page", reader),
        total = total ?: throw Util.missingProperty("total", "total", reader),
        count = count ?: throw Util.missingProperty("count", "count", reader)
    )
  }

  /**
   * Writes current_page and last_page under their JSON names, so the output can be read back by
   * fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: MediaListStringIdResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfTusMediaItemDataAdapter.toJson(writer, value_.items)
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

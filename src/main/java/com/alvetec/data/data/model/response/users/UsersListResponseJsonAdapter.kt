/*
 * Converts UsersListResponse to and from a JSON object with Moshi. fromJson reads keys in any
 * order into nullable locals, then builds the object only after every one of the five keys has
 * arrived. toJson writes the same five keys in a fixed order. The options table fixes which index
 * belongs to which key, and the when branches rely on that order, so reordering it would change
 * which branch handles which key.
 */
package com.alvetec.data.data.model.response.users

import com.alvetec.data.data.model.response.authors.AuthorResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UsersListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UsersListResponse>() {
  /**
   * selectName returns the position of a key in this list, or -1 for any other key.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("items", "current_page", "last_page", "total", "count")

  private val listOfAuthorResponseAdapter: JsonAdapter<List<AuthorResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AuthorResponse::class.java),
      emptySet(), "items")

  /**
   * One adapter serves all four Int fields; the "currentPage" label given at lookup names only the
   * first of them.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "currentPage")

  /**
   * Capacity 39 matches the 21 characters of the prefix, the 17 of the class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("UsersListResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): UsersListResponse {
    var items: List<AuthorResponse>? = null
    var currentPage: Int? = null
    var lastPage: Int? = null
    var total: Int? = null
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the input overwrites the earlier value.
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull, while an absent key fails later
        // with missingProperty.
        0 -> items = listOfAuthorResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("items", "items", reader)
        1 -> currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage",
            "current_page", reader)
        2 -> lastPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastPage",
            "last_page", reader)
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
    return UsersListResponse(
        items = items ?: throw Util.missingProperty("items", "items", reader),
        currentPage = currentPage ?: throw Util.missingProperty("currentPage", "current_page",
            reader),
        lastPage = lastPage ?: throw Util.missingProperty("lastPage", "last_page", reader),
        total = total ?: throw Util.missingProperty("total", "total", reader),
        count = count ?: throw Util.missingProperty("count", "count", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UsersListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfAuthorResponseAdapter.toJson(writer, value_.items)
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

/*
 * Reads and writes HandbookFeedFiltersResponse, with Moshi supplying the element adapters for
 * HandbookFilterTypeResponse and HandbookCategoryResponse. fromJson collects both keys in any
 * order, rejects a null or absent types list, and lets categories stay null. toJson writes both
 * keys, including categories when it is null.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A `JsonAdapter` for [HandbookFeedFiltersResponse] with Moshi.
 */
public class HandbookFeedFiltersResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HandbookFeedFiltersResponse>() {
  /**
   * Index 0 is types and index 1 is categories in the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("types", "categories")

  /**
   * Built from a parameterized List type so Moshi can resolve the adapter for each element; the
   * name only appears in error messages.
   */
  private val listOfHandbookFilterTypeResponseAdapter:
      JsonAdapter<List<HandbookFilterTypeResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      HandbookFilterTypeResponse::class.java), emptySet(), "types")

  private val nullableListOfHandbookCategoryResponseAdapter:
      JsonAdapter<List<HandbookCategoryResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      HandbookCategoryResponse::class.java), emptySet(), "categories")

  /**
   * The capacity of 49 equals the length of the text appended.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("HandbookFeedFiltersResponse").append(')') }

  public override fun fromJson(reader: JsonReader): HandbookFeedFiltersResponse {
    var types: List<HandbookFilterTypeResponse>? = null
    var categories: List<HandbookCategoryResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors name the property types_ while the JSON key is types; a null list throws here,
        // but an empty array is accepted.
        0 -> types = listOfHandbookFilterTypeResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("types_", "types", reader)
        1 -> categories = nullableListOfHandbookCategoryResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are skipped so the reader stays on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"types":[]} yields an empty types list and null categories, while {} throws
    // missingProperty.
    return HandbookFeedFiltersResponse(
        types = types ?: throw Util.missingProperty("types_", "types", reader),
        categories = categories,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: HandbookFeedFiltersResponse?) {
    // A null value is rejected; callers must wrap the adapter with nullSafe to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("types")
    listOfHandbookFilterTypeResponseAdapter.toJson(writer, value_.types)
    writer.name("categories")
    nullableListOfHandbookCategoryResponseAdapter.toJson(writer, value_.categories)
    writer.endObject()
  }
}

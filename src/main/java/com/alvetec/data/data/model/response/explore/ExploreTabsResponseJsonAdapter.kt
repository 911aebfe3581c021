/*
 * Converts ExploreTabsResponse to and from a JSON object with the single required key tabs.
 * fromJson hands the array to a list adapter from Moshi, skips any other key, and builds the
 * response once the object is closed; toJson writes the key back through the same adapter.
 */
package com.alvetec.data.data.model.response.explore

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ExploreTabsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ExploreTabsResponse>() {
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ExploreTabsResponse").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("tabs")

  /**
   * Built with Types.newParameterizedType so Moshi resolves the element type instead of a raw
   * List.
   */
  private val listOfExploreContentModelResponseAdapter:
      JsonAdapter<List<ExploreContentModelResponse>> =
      moshi.adapter<List<ExploreContentModelResponse>>(Types.newParameterizedType(List::class.java,
      ExploreContentModelResponse::class.java), emptySet(), "tabs")

  public override fun fromJson(reader: JsonReader): ExploreTabsResponse {
    var tabs: List<ExploreContentModelResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for tabs fails here; a missing key fails at construction below.
        0 -> tabs = this.listOfExploreContentModelResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("tabs", "tabs", reader)

        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    return ExploreTabsResponse(
      tabs = tabs ?: throw Util.missingProperty("tabs", "tabs", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ExploreTabsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tabs")
    this.listOfExploreContentModelResponseAdapter.toJson(writer, value_.tabs)
    writer.endObject()
  }
}

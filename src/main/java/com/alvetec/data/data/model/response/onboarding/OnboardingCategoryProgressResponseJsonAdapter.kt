/*
 * Reads and writes OnboardingCategoryProgressResponse as a JSON object with the keys total and
 * completed. fromJson matches each name against a fixed options list and fills local nullable
 * counts, then builds the response when the object ends. One nullable Int adapter from the given
 * Moshi serves both fields.
 */
package com.alvetec.data.data.model.response.onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class OnboardingCategoryProgressResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OnboardingCategoryProgressResponse>() {
  /**
   * selectName returns 0 for total, 1 for completed and -1 for any other key, so this order must
   * match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "completed")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "total")

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("OnboardingCategoryProgressResponse").append(')')
    }

  public override fun fromJson(reader: JsonReader): OnboardingCategoryProgressResponse {
    var total: Int? = null
    var completed: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing key or a JSON null leaves the count null, and a repeated key keeps its last
        // value.
        0 -> total = nullableIntAdapter.fromJson(reader)
        1 -> completed = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OnboardingCategoryProgressResponse(
        total = total,
        completed = completed,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OnboardingCategoryProgressResponse?) {
    if (value_ == null) {
      // A null response fails here instead of being written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    nullableIntAdapter.toJson(writer, value_.total)
    writer.name("completed")
    nullableIntAdapter.toJson(writer, value_.completed)
    writer.endObject()
  }
}

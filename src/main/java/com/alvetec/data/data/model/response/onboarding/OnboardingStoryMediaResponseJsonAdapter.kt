/*
 * Reads and writes OnboardingStoryMediaResponse as a JSON object with the keys id, sort_order and
 * image. fromJson matches names against a fixed options list and fills nullable locals. It passes
 * the nested image object to an image adapter taken from the Moshi instance. toJson writes the
 * three keys in the same order. One Int adapter serves both id and sort_order.
 */
package com.alvetec.data.data.model.response.onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class OnboardingStoryMediaResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OnboardingStoryMediaResponse>() {
  /**
   * selectName returns 0, 1 or 2 in this order, or -1 for any other key, matching the when
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "sort_order", "image")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * Nested image objects are handled by whatever adapter Moshi returns for
   * OnboardingStoryImageResponse.
   */
  private val nullableOnboardingStoryImageResponseAdapter:
      JsonAdapter<OnboardingStoryImageResponse?> = moshi.adapter(OnboardingStoryImageResponse::class.java,
      emptySet(), "image")

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("OnboardingStoryMediaResponse").append(')') 
    }

  public override fun fromJson(reader: JsonReader): OnboardingStoryMediaResponse {
    var id: Int? = null
    var sortOrder: Int? = null
    var image: OnboardingStoryImageResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> sortOrder = nullableIntAdapter.fromJson(reader)
        // A missing or JSON null image leaves image null, and the mapper then drops this media.
        2 -> image = nullableOnboardingStoryImageResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their whole values are skipped, so extra fields do not fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OnboardingStoryMediaResponse(
        id = id,
        sortOrder = sortOrder,
        image = image,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OnboardingStoryMediaResponse?) {
    // A null response fails here instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("sort_order")
    nullableIntAdapter.toJson(writer, value_.sortOrder)
    writer.name("image")
    nullableOnboardingStoryImageResponseAdapter.toJson(writer, value_.image)
    writer.endObject()
  }
}

/*
 * Reads and writes OnboardingStoryImageResponse as a JSON object with the keys id, url, size and
 * url_domain. fromJson matches each name against a fixed options list, fills four nullable locals
 * and builds the response when the object ends. toJson writes all four keys in the same fixed
 * order. One String adapter serves id, url and url_domain, and a separate Long adapter serves
 * size.
 */
package com.alvetec.data.data.model.response.onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class OnboardingStoryImageResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OnboardingStoryImageResponse>() {
  /**
   * selectName returns the index in this list, or -1 for any other key, so the order must match
   * the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "size", "url_domain")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * javaObjectType asks Moshi for the boxed Long type, so the size value can be null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "size")

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("OnboardingStoryImageResponse").append(')') 
    }

  public override fun fromJson(reader: JsonReader): OnboardingStoryImageResponse {
    var id: String? = null
    var url: String? = null
    var size: Long? = null
    var urlDomain: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> url = nullableStringAdapter.fromJson(reader)
        2 -> size = nullableLongAdapter.fromJson(reader)
        // The JSON key url_domain fills the urlDomain property.
        3 -> urlDomain = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The whole value of an unknown key, including any nested object or array, is skipped,
          // so extra fields never fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OnboardingStoryImageResponse(
        id = id,
        url = url,
        size = size,
        urlDomain = urlDomain,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OnboardingStoryImageResponse?) {
    if (value_ == null) {
      // A null response fails here instead of being written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("size")
    nullableLongAdapter.toJson(writer, value_.size)
    writer.name("url_domain")
    nullableStringAdapter.toJson(writer, value_.urlDomain)
    writer.endObject()
  }
}

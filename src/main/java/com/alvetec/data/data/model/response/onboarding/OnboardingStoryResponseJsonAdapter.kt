/*
 * Converts OnboardingStoryResponse to and from JSON, using per-type adapters taken from the given
 * Moshi at construction. fromJson matches each name against a fixed option list, keeps the last
 * value per field in locals, then builds the object. toJson writes all six names in one fixed
 * order through the same adapters. Only id is required.
 */
package com.alvetec.data.data.model.response.onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OnboardingStoryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OnboardingStoryResponse>() {
  /**
   * The index order here must match the when branches in fromJson, 0 for id through 5 for medias,
   * since selectName returns the position of the matched name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title", "description",
      "sort_order", "medias")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * Uses the boxed Integer class so sort_order may be null, unlike intAdapter, which serves the
   * non-null id.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sortOrder")

  private val nullableListOfOnboardingStoryMediaResponseAdapter:
      JsonAdapter<List<OnboardingStoryMediaResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OnboardingStoryMediaResponse::class.java), emptySet(), "medias")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("OnboardingStoryResponse").append(')') }

  override fun fromJson(reader: JsonReader): OnboardingStoryResponse {
    var id: Int? = null
    var type: String? = null
    var title: String? = null
    var description: String? = null
    var sortOrder: Int? = null
    var medias: List<OnboardingStoryMediaResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown name yields -1 and is skipped; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = nullableStringAdapter.fromJson(reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> description = nullableStringAdapter.fromJson(reader)
        4 -> sortOrder = nullableIntAdapter.fromJson(reader)
        5 -> medias = nullableListOfOnboardingStoryMediaResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":3,"extra":1} gives id 3 with the other five fields null, while an object
    // lacking id throws here; an explicit null id already threw inside the loop.
    return OnboardingStoryResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type,
        title = title,
        description = description,
        sortOrder = sortOrder,
        medias = medias,
    )
  }

  override fun toJson(writer: JsonWriter, value_: OnboardingStoryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("sort_order")
    nullableIntAdapter.toJson(writer, value_.sortOrder)
    writer.name("medias")
    nullableListOfOnboardingStoryMediaResponseAdapter.toJson(writer, value_.medias)
    writer.endObject()
  }
}

/*
 * Reads and writes OnboardingStoriesViewRequest as a JSON object with a single ids key. The
 * constructor resolves an adapter for a list of integers from the given Moshi once. fromJson walks
 * the object key by key and passes the ids value to that adapter, and the request is built only
 * after the closing brace. toJson writes the same key back.
 */
package com.alvetec.data.data.model.requests.onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OnboardingStoriesViewRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OnboardingStoriesViewRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ids")

  private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Int::class.javaObjectType), emptySet(), "ids")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("OnboardingStoriesViewRequest").append(')') }

  override fun fromJson(reader: JsonReader): OnboardingStoriesViewRequest {
    var ids: List<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for ids fails here at once, while an absent key is reported only after the
          // loop.
          ids = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "ids",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"x":1}, the unknown key is skipped, ids stays null, and this throws
    // missingProperty.
    return OnboardingStoriesViewRequest(
        ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OnboardingStoriesViewRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ids")
    listOfIntAdapter.toJson(writer, value_.ids)
    writer.endObject()
  }
}

/*
 * Reads and writes AppSettingsResponse as a JSON object with a single rewards key, and hands the
 * nested value to the Moshi adapter for RewardsSettingsResponse. Unknown keys are skipped on
 * reading. The object is built only after the whole JSON object has been consumed.
 */
package com.alvetec.data.data.model.response.settings

import com.alvetec.data.data.model.response.settings.rewards.RewardsSettingsResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppSettingsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppSettingsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rewards")

  private val rewardsSettingsResponseAdapter: JsonAdapter<RewardsSettingsResponse> =
      moshi.adapter(RewardsSettingsResponse::class.java, emptySet(), "rewards")

  /**
   * Capacity 41 fits the text exactly: 21 prefix characters, 19 for the type name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AppSettingsResponse").append(')') }

  override fun fromJson(reader: JsonReader): AppSettingsResponse {
    var rewards: RewardsSettingsResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            rewards = rewardsSettingsResponseAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("rewards", "rewards", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body such as {} reaches this point with rewards still null, so it throws a
    // missing-property error instead of building the object.
    return AppSettingsResponse(
        rewards = rewards ?: throw Util.missingProperty("rewards", "rewards", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AppSettingsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rewards")
    rewardsSettingsResponseAdapter.toJson(writer, value_.rewards)
    writer.endObject()
  }
}

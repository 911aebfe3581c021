/*
 * Converts between JSON and OnboardingTasksProgressResponse using Moshi. fromJson reads the
 * object's keys once and matches each by index against a six-name table. It decodes the four
 * category objects through one shared adapter and the two slugs through a string adapter, and
 * skips any unknown key. No field is required, so an empty object {} decodes to a response with
 * all six fields null. toJson writes all six keys in table order.
 */
package com.alvetec.data.data.model.response.onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class OnboardingTasksProgressResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OnboardingTasksProgressResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("overall", "user", "logbook",
      "channel", "primary_logbook_author_slug", "primary_channel_author_slug")

  /**
   * The four category keys share one type, so this single adapter, fetched once, serves all of
   * them. A JSON null for any of them gives null.
   */
  private val nullableOnboardingCategoryProgressResponseAdapter:
      JsonAdapter<OnboardingCategoryProgressResponse?> =
      moshi.adapter(OnboardingCategoryProgressResponse::class.java, emptySet(), "overall")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "primaryLogbookAuthorSlug")

  public override fun toString(): String =
      buildString(53) {
    append("GeneratedJsonAdapter(").append("OnboardingTasksProgressResponse").append(')')
  }

  /**
   * A key that never appears leaves its field null; if a key appears twice, the later value wins.
   */
  public override fun fromJson(reader: JsonReader): OnboardingTasksProgressResponse {
    var overall: OnboardingCategoryProgressResponse? = null
    var user: OnboardingCategoryProgressResponse? = null
    var logbook: OnboardingCategoryProgressResponse? = null
    var channel: OnboardingCategoryProgressResponse? = null
    var primaryLogbookAuthorSlug: String? = null
    var primaryChannelAuthorSlug: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> overall = nullableOnboardingCategoryProgressResponseAdapter.fromJson(reader)
        1 -> user = nullableOnboardingCategoryProgressResponseAdapter.fromJson(reader)
        2 -> logbook = nullableOnboardingCategoryProgressResponseAdapter.fromJson(reader)
        3 -> channel = nullableOnboardingCategoryProgressResponseAdapter.fromJson(reader)
        4 -> primaryLogbookAuthorSlug = nullableStringAdapter.fromJson(reader)
        5 -> primaryChannelAuthorSlug = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards a nested object or array in full, which keeps the reader in step
          // for the next name.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so an enclosing adapter can continue reading after this object.
    reader.endObject()
    return OnboardingTasksProgressResponse(
        overall = overall,
        user = user,
        logbook = logbook,
        channel = channel,
        primaryLogbookAuthorSlug = primaryLogbookAuthorSlug,
        primaryChannelAuthorSlug = primaryChannelAuthorSlug,
    )
  }

  /**
   * Null values are rejected; nullable output needs nullSafe() wrapping. Every key is named, but a
   * null value only appears in the output if the writer serializes nulls.
   */
  public override fun toJson(writer: JsonWriter, value: OnboardingTasksProgressResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("overall")
    nullableOnboardingCategoryProgressResponseAdapter.toJson(writer, value.overall)
    writer.name("user")
    nullableOnboardingCategoryProgressResponseAdapter.toJson(writer, value.user)
    writer.name("logbook")
    nullableOnboardingCategoryProgressResponseAdapter.toJson(writer, value.logbook)
    writer.name("channel")
    nullableOnboardingCategoryProgressResponseAdapter.toJson(writer, value.channel)
    writer.name("primary_logbook_author_slug")
    nullableStringAdapter.toJson(writer, value.primaryLogbookAuthorSlug)
    writer.name("primary_channel_author_slug")
    nullableStringAdapter.toJson(writer, value.primaryChannelAuthorSlug)
    writer.endObject()
  }
}

/*
 * Converts one onboarding task between its JSON form and OnboardingTaskResponse, in both
 * directions, using Moshi. fromJson walks the object's keys once, matches each key by index
 * against a fixed name table, and hands the value to a typed adapter that is fetched from the
 * Moshi instance once, at construction. toJson writes the fourteen keys back in the same order as
 * the table. Only "id" and "text" are required: either one being null or absent throws, while
 * every other field stays null when it is missing. Keys that are not in the table are skipped, so
 * extra fields from the server do not break parsing.
 */
package com.alvetec.data.data.model.response.onboarding

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OnboardingTaskResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OnboardingTaskResponse>() {
  /**
   * A key's position in this table is the index that selectName returns, from 0 for "id" to 13 for
   * "target_channel_id", so reordering names here needs the same change in the when branches of
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "explanation",
      "category", "cta_type", "m_points", "sort_order", "rich_toast_title", "rich_toast_text",
      "rich_toast_dismissed", "completed", "target_logbook_id", "target_logbook_author_slug",
      "target_channel_id")

  /**
   * Non-null Int adapter, used only for "id".
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  /**
   * Non-null String adapter, used only for "text".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  /**
   * Shared by every optional string key, from "explanation" to "target_logbook_author_slug".
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "explanation")

  /**
   * javaObjectType asks for the boxed Integer, so a JSON null decodes to null instead of failing
   * as a primitive int would; it is shared by m_points, sort_order and both target ids.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "mPoints")

  /**
   * Boxed Boolean for the same reason; shared by rich_toast_dismissed and completed.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "richToastDismissed")

  public override fun toString(): String =
      buildString(44) {
    append("GeneratedJsonAdapter(").append("OnboardingTaskResponse").append(')')
  }

  /**
   * Every field starts as null so that a key missing from the object can still be detected after
   * the loop; if a key appears twice, the later value overwrites the earlier one.
   */
  public override fun fromJson(reader: JsonReader): OnboardingTaskResponse {
    var id: Int? = null
    var text: String? = null
    var explanation: String? = null
    var category: String? = null
    var ctaType: String? = null
    var mPoints: Int? = null
    var sortOrder: Int? = null
    var richToastTitle: String? = null
    var richToastText: String? = null
    var richToastDismissed: Boolean? = null
    var completed: Boolean? = null
    var targetLogbookId: Int? = null
    var targetLogbookAuthorSlug: String? = null
    var targetChannelId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An "id" that is present but null fails here with unexpectedNull. This is a different
        // error from the missingProperty raised at construction when the key never appears at all.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        2 -> explanation = nullableStringAdapter.fromJson(reader)
        3 -> category = nullableStringAdapter.fromJson(reader)
        4 -> ctaType = nullableStringAdapter.fromJson(reader)
        5 -> mPoints = nullableIntAdapter.fromJson(reader)
        6 -> sortOrder = nullableIntAdapter.fromJson(reader)
        7 -> richToastTitle = nullableStringAdapter.fromJson(reader)
        8 -> richToastText = nullableStringAdapter.fromJson(reader)
        9 -> richToastDismissed = nullableBooleanAdapter.fromJson(reader)
        10 -> completed = nullableBooleanAdapter.fromJson(reader)
        11 -> targetLogbookId = nullableIntAdapter.fromJson(reader)
        12 -> targetLogbookAuthorSlug = nullableStringAdapter.fromJson(reader)
        13 -> targetChannelId = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the caller's reader ends up positioned after this object.
    reader.endObject()
    // Example: {"id": 5, "text": "Hi", "completed": null, "foo": 1} gives id 5, text "Hi",
    // completed null and every other field null, and "foo" is ignored. Without "text", this throws
    // missingProperty.
    return OnboardingTaskResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        explanation = explanation,
        category = category,
        ctaType = ctaType,
        mPoints = mPoints,
        sortOrder = sortOrder,
        richToastTitle = richToastTitle,
        richToastText = richToastText,
        richToastDismissed = richToastDismissed,
        completed = completed,
        targetLogbookId = targetLogbookId,
        targetLogbookAuthorSlug = targetLogbookAuthorSlug,
        targetChannelId = targetChannelId,
    )
  }

  /**
   * Names every key, including those whose value is null; whether a null value actually shows up
   * in the output depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value: OnboardingTaskResponse?) {
    // Null values are rejected here; callers who need to write a nullable value have to wrap this
    // adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("explanation")
    nullableStringAdapter.toJson(writer, value.explanation)
    writer.name("category")
    nullableStringAdapter.toJson(writer, value.category)
    writer.name("cta_type")
    nullableStringAdapter.toJson(writer, value.ctaType)
    writer.name("m_points")
    nullableIntAdapter.toJson(writer, value.mPoints)
    writer.name("sort_order")
    nullableIntAdapter.toJson(writer, value.sortOrder)
    writer.name("rich_toast_title")
    nullableStringAdapter.toJson(writer, value.richToastTitle)
    writer.name("rich_toast_text")
    nullableStringAdapter.toJson(writer, value.richToastText)
    writer.name("rich_toast_dismissed")
    nullableBooleanAdapter.toJson(writer, value.richToastDismissed)
    writer.name("completed")
    nullableBooleanAdapter.toJson(writer, value.completed)
    writer.name("target_logbook_id")
    nullableIntAdapter.toJson(writer, value.targetLogbookId)
    writer.name("target_logbook_author_slug")
    nullableStringAdapter.toJson(writer, value.targetLogbookAuthorSlug)
    writer.name("target_channel_id")
    nullableIntAdapter.toJson(writer, value.targetChannelId)
    writer.endObject()
  }
}

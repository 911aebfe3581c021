/*
 * Converts between JSON objects and HandbookCategoryResponse. fromJson reads keys in any order
 * into local nullable slots, then checks the required ones before building the object. The options
 * table, the adapters and the indices of the when branches must stay aligned. toJson writes the
 * same six keys in the same order, including description and require_series when they are null.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A `JsonAdapter` for [HandbookCategoryResponse] with Moshi.
 */
public class HandbookCategoryResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HandbookCategoryResponse>() {
  /**
   * Key order here fixes the indices that selectName returns: 0 is id and 5 is require_series, so
   * reordering means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "slug", "name",
      "description", "target", "require_series")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  /**
   * Shared by slug, name and target; the last argument only names the property in error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "slug")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  /**
   * Uses the boxed Boolean type so a JSON null becomes a Kotlin null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "requireSeries")

  /**
   * The capacity of 46 equals the length of the text appended.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("HandbookCategoryResponse").append(')') }

  public override fun fromJson(reader: JsonReader): HandbookCategoryResponse {
    // Every slot starts null, so a required slot still null after the loop means its key never
    // appeared.
    var id: Int? = null
    var slug: String? = null
    var name: String? = null
    var description: String? = null
    var target: String? = null
    var requireSeries: Boolean? = null
    reader.beginObject()
    // If a key repeats, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required key present with null fails here with unexpectedNull, apart from the
        // missingProperty failure after the loop.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
            reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // No check: a null or absent description both leave the slot null.
        3 -> description = nullableStringAdapter.fromJson(reader)
        4 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target",
            "target", reader)
        5 -> requireSeries = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value keeps the reader on the next key, so extra fields are ignored
          // instead of failing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":3,"slug":"a","name":"A","target":"t"} yields null description and
    // requireSeries, while dropping target throws missingProperty.
    return HandbookCategoryResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description,
        target = target ?: throw Util.missingProperty("target", "target", reader),
        requireSeries = requireSeries,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: HandbookCategoryResponse?) {
    // A null value is rejected instead of written; callers must wrap the adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("target")
    stringAdapter.toJson(writer, value_.target)
    writer.name("require_series")
    nullableBooleanAdapter.toJson(writer, value_.requireSeries)
    writer.endObject()
  }
}

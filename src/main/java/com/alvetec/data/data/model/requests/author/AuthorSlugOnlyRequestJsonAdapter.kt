/*
 * Reads and writes AuthorSlugOnlyRequest as a JSON object with one required "slug" string. Both a
 * JSON null and a missing key raise errors. Because nothing is defaulted, no mask or reflective
 * constructor is needed.
 */
package com.alvetec.data.data.model.requests.author

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthorSlugOnlyRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthorSlugOnlyRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("slug")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(
      String::class.java,
      emptySet(),
      "slug",
    )

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("AuthorSlugOnlyRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): AuthorSlugOnlyRequest {
    var slug: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails at once with unexpectedNull, which reports both the property and
        // the JSON path.
        0 ->
          slug = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("slug", "slug", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is still null at this point and raises missingProperty. When the key is
    // repeated, the last value read wins.
    return AuthorSlugOnlyRequest(
      slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthorSlugOnlyRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.endObject()
  }
}

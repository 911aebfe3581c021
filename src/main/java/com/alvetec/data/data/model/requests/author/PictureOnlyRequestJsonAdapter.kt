/*
 * Converts a PictureOnlyRequest to and from a JSON object with a single picture key. Its value is
 * read and written by the BaseWithIdUUID adapter that Moshi supplies for the SerializeNulls
 * qualifier. Nothing here rejects a null or absent picture.
 */
package com.alvetec.data.data.model.requests.author

import com.alvetec.data.data.model.requests.base.BaseWithIdUUID
import com.alvetec.data.data.model.requests.base.SerializeNulls
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PictureOnlyRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PictureOnlyRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("picture")

  private val nullableBaseWithIdUUIDAdapter: JsonAdapter<BaseWithIdUUID?> = moshi.adapter(
      BaseWithIdUUID::class.java, setOf(SerializeNulls()), "picture")

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("PictureOnlyRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): PictureOnlyRequest {
    var picture: BaseWithIdUUID? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null and an absent key both leave picture as null, so the two inputs
        // build equal requests.
        0 -> picture = nullableBaseWithIdUUIDAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PictureOnlyRequest(
        picture = picture
    )
  }

  override fun toJson(writer: JsonWriter, value_: PictureOnlyRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("picture")
    // A null picture is passed straight to the qualified adapter, so whether the key survives in
    // the output depends on that adapter and the writer.
    nullableBaseWithIdUUIDAdapter.toJson(writer, value_.picture)
    writer.endObject()
  }
}
